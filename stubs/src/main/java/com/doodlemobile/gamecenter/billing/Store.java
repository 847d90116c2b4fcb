// Stand-in for the billing SDK's store. It answers unpaid: a purchase is sent as an activity
// request that nothing on this machine answers, and is paid only when a result comes back for
// the store's request code with RESULT_OK and the sku.
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Store {
    private static final int REQUEST_CODE = 10001;
    private static final String ACTION_PURCHASE = "com.doodlemobile.gamecenter.billing.PURCHASE";
    private static final String EXTRA_SKU = "sku";
    private final Goods[] goods;
    private final Handler billingHandler;
    private Activity activity;

    public Store(String publicKey, Goods[] goods) {
        this.goods = goods;
        billingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                purchase(goods[msg.what]);
            }
        };
    }

    private void purchase(Goods item) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, item.sku), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w("Store", "no billing service: " + item.sku + " stays unpaid");
        }
    }

    public Handler getBillingHandler() {
        return billingHandler;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy() {
        activity = null;
        billingHandler.removeCallbacksAndMessages(null);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            String sku = data.getStringExtra(EXTRA_SKU);
            for (Goods item : goods) {
                if (item.sku.equals(sku)) {
                    item.onPurchaseSuccess();
                }
            }
        }
        return true;
    }
}
