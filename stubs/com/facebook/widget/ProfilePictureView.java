// Stand-in for the Facebook SDK's ProfilePictureView: not the real SDK, and no downloaded photo.
// Draws a plain head-and-shoulders figure on a square whose colour comes from the profile id
// (grey when there is none).
package com.facebook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ProfilePictureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String profileId;

    public ProfilePictureView(Context context) { super(context); }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(profileId == null ? Color.LTGRAY
                : Color.HSVToColor(new float[] {(profileId.hashCode() & 0x7fffffff) % 360, 0.5f, 0.8f}));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(w / 2, h * 0.4f, Math.min(w, h) * 0.2f, paint);
        canvas.drawOval(w * 0.2f, h * 0.68f, w * 0.8f, h * 1.2f, paint);
    }
}
