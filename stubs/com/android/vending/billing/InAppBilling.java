// Stand-in for Google Play in-app billing: not the real service, and no store behind it. Every
// purchase is answered unpaid, on the main thread, as the store answers after its own screen.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InAppBilling {
    public interface OnPurchaseFinished {
        void onPurchaseFinished(String sku, boolean paid);
    }

    /** Asks the store to sell one of the product sku; the listener hears whether it was paid. */
    public static void purchase(Activity activity, final String sku, final OnPurchaseFinished listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(sku, false);
            }
        });
    }
}
