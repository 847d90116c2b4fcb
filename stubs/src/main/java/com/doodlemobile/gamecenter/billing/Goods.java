// Stand-in for the billing SDK's product: a sku, and what to do once it is paid for.
package com.doodlemobile.gamecenter.billing;

public abstract class Goods {
    final String sku;

    public Goods(String sku) {
        this.sku = sku;
    }

    public abstract void onPurchaseSuccess();
}
