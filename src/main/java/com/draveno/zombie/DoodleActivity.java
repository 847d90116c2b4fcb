/*
 * Base activity that wires up the platform, billing and ad services and forwards the lifecycle to
 * them. onCreate configures Platform, starts the Store, connects Tapjoy, and initialises Vungle
 * with a listener that records video outcomes. It then registers itself with Doodle and loads the
 * ad-free flag. Lifecycle callbacks pass on to Platform, the store and Vungle, and
 * onActivityResult offers results to the store first. The video outcome lives in videoResult: the
 * Vungle listener writes it, and game code reads and clears it through Doodle.
 */
package com.draveno.zombie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.tapjoy.TapjoyConnect;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class DoodleActivity extends AndroidApplication {
    private final static String FLURRY_ID = "FlurryID";
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * SKU_ID, GOODS_PRICE and SKU_NUM are parallel arrays and must keep the same length and order.
     * For example, index 6 is "gem_1" at 1.99 granting 10.
     */
    public final static String[] SKU_ID = {"money_1", "money_2", "money_3", "money_4", "money_5", "money_6",
            "gem_1", "gem_2", "gem_3", "gem_4", "gem_5", "gem_6"};
    public final static float[] GOODS_PRICE = {1.99F, 4.99F, 9.99F, 19.99F, 49.99F, 99.99F, 1.99F, 4.99F, 9.99F, 19.99F,
            49.99F, 99.99F};
    public final static int[] SKU_NUM = {5000, 13000, 30000, 65000, 170000, 350000, 10, 27, 60, 130,
            340, 700};
    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * One entry per index 0 to 11. The ad-free flag is false only for indices 0 and 6, so every
     * other purchase also grants ad-free; buying "money_2" yields 13000 with ad-free true.
     */
    private final Goods[] goodsArray = new Goods[]{
            new HintGoods(SKU_ID[0], SKU_NUM[0], false) ,
            new HintGoods(SKU_ID[1], SKU_NUM[1], true),
            new HintGoods(SKU_ID[2], SKU_NUM[2], true),
            new HintGoods(SKU_ID[3], SKU_NUM[3], true),
            new HintGoods(SKU_ID[4], SKU_NUM[4], true),
            new HintGoods(SKU_ID[5], SKU_NUM[5], true),
            new HintGoods(SKU_ID[6], SKU_NUM[6], false) ,
            new HintGoods(SKU_ID[7], SKU_NUM[7], true) ,
            new HintGoods(SKU_ID[8], SKU_NUM[8], true) ,
            new HintGoods(SKU_ID[9], SKU_NUM[9], true) ,
            new HintGoods(SKU_ID[10], SKU_NUM[10], true) ,
            new HintGoods(SKU_ID[11], SKU_NUM[11], true)
    };
    /**
     * Built during field initialisation, and declared before billHandler, so store is already
     * constructed when billHandler reads its handler.
     */
    private final Store store = new Store(base64EncodedPublicKey, goodsArray
    );
    /**
     * 0 means no result, 1 a partial view and 2 a full view. It is written from the ad listener
     * and read through Doodle, and volatile makes each write visible across threads.
     */
    private volatile int videoResult;
    public final Handler billHandler = store.getBillingHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Platform.setFull_Admob_ID("YOUR_ADMOB_AD_UNIT_ID");
        Platform.setGoogleAnalyticsID("googleAnalyticsid");

        Platform.onCreate(this, true);

        store.onCreate(this);

        // A failing Tapjoy connect is only logged, so the rest of onCreate still runs.
        try {
            TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(), "tapjoyID", "tapjoyKey");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vunglePub != null) {
            vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
            vunglePub.addEventListeners(
                    new EventListener() {

                        /**
                         * Records whether the video was watched to the end.
                         *
                         * @param isCompletedView Was video watched completely?
                         * @param watchedMillis   How much of the video, in milliseconds, was watched?
                         * @param videoDurationMillis     How long (total duration) was the video?
                         */
                        @Override
                        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                            if (isCompletedView)
                                videoResult = 2;                     //Full video--meaning user should be rewarded
                            else
                                videoResult = 1;                     //Not full video--meaning user should NOT be rewarded


                        }

                        @Override
                        public void onAdEnd(boolean b) {

                        }

                        @Override
                        public void onAdPlayableChanged(boolean b) {

                        }

                        @Override
                        public void onAdStart() {

                        }

                        @Override
                        public void onAdUnavailable(String s) {

                        }

                    }
            );
        }


        // Must run before any Doodle call that touches the activity. getAdFree then primes the
        // cached flag so ad gating is correct from the first frame.
        Doodle.setActivity(this);
        Doodle.getAdFree();


        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Platform.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Platform.onPause();
        vunglePub.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Platform.onResume();
        vunglePub.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Platform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Platform.onDestroy();
        store.onDestroy();
        vunglePub.clearEventListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // The store gets the first chance; only results it does not handle reach the default
        // handling.
        if (!store.onActivityResult(requestCode, resultCode, data)
        ) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the store listing for this package. If no app handles the market URI, startActivity
     * throws, and the catch shows a toast instead.
     */
    public void rate(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String str = "market://details?id=" + getPackageName();
        intent.setData(Uri.parse(str));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void playVideo() {
        if (vunglePub != null) {
            vunglePub.playAd();
        }
        // Clears any stale outcome after requesting playback, even when no Vungle instance exists,
        // so the listener's later 1 or 2 belongs to this play.
        videoResult = 0;
    }

    public boolean isVideoPlayable() {

        return vunglePub != null && vunglePub.isAdPlayable();
    }

    public int videoPlayResult() {
        int result;
        // Returns a positive value once and then resets, so repeated polls after one view see 2
        // (or 1) followed by 0.
        if (videoResult > 0) {
            result = videoResult;
            videoResult = 0;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Purchasable item that remembers its increment and ad-free flag and posts them to Doodle's
     * BillingResult on success, for game code to poll.
     */
    public static class HintGoods extends Goods {
        private boolean adFree;
        private int increment;

        public HintGoods(String sku, int increment, boolean adFree) {
            super(sku);
            this.increment = increment;
            this.adFree = adFree;
        }

        @Override
        public final void onPurchaseSuccess() {
            Doodle.getBillingResult().setResult(increment, adFree);
        }
    }
}
