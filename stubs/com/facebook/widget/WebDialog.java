// Stand-in for the Facebook SDK's WebDialog: not the real SDK, and no web page. A plain dialog
// that shows the action and its parameters with "Send" and "Cancel". Send completes with a Bundle
// holding "request" (a new request id); Cancel, back or any other dismissal completes with a
// FacebookOperationCanceledException. Sending without an open session completes with an error.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class Builder {
        private final Context context;
        private final Session session;
        private final String action;
        private final Bundle params;
        private OnCompleteListener listener;

        public Builder(Context context, Session session, String action, Bundle params) {
            this.context = context;
            this.session = session;
            this.action = action;
            this.params = params == null ? new Bundle() : params;
        }

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() { return new WebDialog(context, session, action, params, listener); }
    }

    private final OnCompleteListener listener;
    private boolean completed;

    @SuppressWarnings("deprecation")
    WebDialog(Context context, final Session session, String action, Bundle params,
              OnCompleteListener listener) {
        super(context);
        this.listener = listener;
        setTitle(action);
        StringBuilder text = new StringBuilder();
        for (String key : params.keySet()) text.append(key).append(": ").append(params.get(key)).append('\n');
        TextView message = new TextView(context);
        message.setText(text.toString().trim());
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (session == null || !session.isOpened()) {
                complete(null, new FacebookException("Not signed in to Facebook"));
            } else {
                Bundle values = new Bundle();
                values.putString("request", Long.toString(System.currentTimeMillis()));
                complete(values, null);
            }
            dismiss();
        });
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> complete(null, new FacebookOperationCanceledException()));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(32, 32, 32, 32);
        box.addView(message);
        box.addView(send);
        box.addView(cancel);
        setContentView(box);
    }

    /** Tells the listener once, whichever way the dialog ends first. */
    private void complete(Bundle values, FacebookException error) {
        if (completed) return;
        completed = true;
        if (listener != null) listener.onComplete(values, error);
    }
}
