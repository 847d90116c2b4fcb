/*
 * Static bridge between the game code and the Android activity. It holds the activity registered
 * by setActivity, posts UI work to the UI thread, and forwards ad requests to the Platform handler
 * as numbered messages, skipping most of them when ad-free. It also carries purchase results
 * across threads. doBilling hands a goods id to the store's handler, HintGoods.onPurchaseSuccess
 * fills the shared BillingResult, and game code polls getResult to collect each purchase once.
 */
package com.draveno.zombie;

import android.graphics.Rect;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.draveno.zombie.data.DataProfile;

import java.util.Map;

public class Doodle {
    /**
     * Set by DoodleActivity.onCreate. Every method that dereferences it throws
     * NullPointerException if called before that registration.
     */
    private static DoodleActivity activity;
    /**
     * Single shared handoff object: purchase callbacks write into it and game code polls it, so
     * only one pending result is held at a time.
     */
    private static BillingResult billingResult = new BillingResult();
    private static boolean badPhone = false;
    /**
     * Cached flag that gates the ad methods. getAdFree refreshes it from preferences and setAdFree
     * forces it true; nothing here sets it back to false.
     */
    private static boolean adFree = false;
    /**
     * Reused by every showFeatureView call, so each call overwrites the coordinates of the same
     * object that earlier messages carried.
     */
    private static Rect rect = new Rect();

    public static void setActivity(DoodleActivity activity) {
        Doodle.activity = activity;
    }

    public static void showToast(final String content) {
        // Toasts are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastLong(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showRate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.rate();
            }
        });
    }

    public static boolean isFullScreenSmallShowing() {
        return Platform.isFullScreenSmallShowing();
    }

    public static boolean isFullScreenSmallReady() {
        // Reports ready only when the user is not ad-free and the platform also reports a small
        // full-screen ad as ready.
        return !adFree && Platform.isFullScreenSmallIsReady();
    }

    public static void showFullScreenSmall() {
        if (!adFree) {
            android.os.Message msg = Platform.getHandler(activity).obtainMessage(9, false);
            Platform.getHandler(activity).sendMessage(msg);
        }
    }

    /**
     * Returns false only when ad-free. Otherwise it posts the request and returns true without
     * checking whether an ad actually appeared.
     */
    public static boolean showFullScreenSmallExit() {
        boolean adShowing = true;
        if (adFree) {
            adShowing = false;
        } else {
            android.os.Message msg = Platform.getHandler(activity).obtainMessage(17, true);
            Platform.getHandler(activity).sendMessage(msg);
        }
        return adShowing;
    }

    public static void closeFullScreenSmall() {
        Platform.getHandler(activity).sendEmptyMessage(16);
    }

    /**
     * Adapts a plain Runnable to the platform's close-listener interface; each close notification
     * calls run.run().
     */
    public static void setFullScreenSmallListener(final Runnable run) {
        Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
            @Override
            public void onFullSCreenClosed() {
                run.run();
            }
        });

    }

    /**
     * Copies the bounds into the shared rect and sends it as the message object with arguments 14
     * and 10, then sends an empty message with the same code.
     */
    public static void showFeatureView(int left, int top, int right, int bottom) {
        if (!adFree) {
            rect.set(left, top, right, bottom);
            android.os.Message.obtain(Platform.getHandler(activity), 5, 14, 10, rect).sendToTarget();
            Platform.getHandler(activity).sendEmptyMessage(5);
        }
    }

    public static void closeFeatureView() {
        if (!adFree) {
            Platform.getHandler(activity).sendEmptyMessage(6);
        }
    }

    public static void showMoreGame() {
        Platform.getHandler(activity).sendEmptyMessage(2);
    }

    public static boolean getAdFree() {
        // Reads the "ADfree" boolean from the private "profile" SharedPreferences through libGDX's
        // AndroidPreferences wrapper, defaulting to false, and caches it.
        adFree = new AndroidPreferences(activity.getSharedPreferences("profile", android.content.Context.MODE_PRIVATE)).getBoolean("ADfree", false);
        return adFree;
    }

    public static void setAdFree() {
        adFree = true;
        // Updates the in-memory flag first so ad gating takes effect at once, then records the
        // change on the DataProfile profile.
        DataProfile.getProfile().setAdFree();
    }

    public static void playVideo() {
        activity.playVideo();
    }

    public static boolean isVideoPlayable() {
        return activity.isVideoPlayable();
    }

    public static int videoPlayResult() {
        // Read-and-clear: returns 2 for a completed view, 1 for a partial one, and 0 when there is
        // nothing new.
        return activity.videoPlayResult();
    }

    public static void flurry(String eventId) {
    }

    public static void flurry(String eventId, Map<String, String> map) {
    }

    public static void doBilling(int goodId) {
        // The goods id travels as the message's what field to the store's billing handler.
        activity.billHandler.sendEmptyMessage(goodId);
    }

    public static BillingResult getBillingResult() {
        return billingResult;
    }

    public static void badCheck() {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        Gdx.app.debug("Screen Width", "" + width);
        Gdx.app.debug("Screen Height", "" + height);
        // Compares pixel area, so orientation does not matter. For example, 480x320 gives 153600,
        // which is at the limit and flags the phone, while 800x480 gives 384000 and does not.
        if (width * height <= 480 * 320) {
            badPhone = true;
            Gdx.app.error("ZombieCheck", "special width=" + width + ", height=" + height);
        } else
            badPhone = false;
    }

    public static boolean getBad() {
        return badPhone;
    }

    /**
     * Both methods synchronize on this instance, so the increment, the ad-free flag and the
     * finished flag are always written and read together.
     */
    public static class BillingResult {
        private boolean billingFinished = false;
        private boolean adFree;
        private int increment;

        public synchronized void setResult(int increment, boolean adFree) {
            this.increment = increment;
            this.adFree = adFree;
            billingFinished = true;
        }

        public synchronized Result getResult() {
            // Returns null until a purchase has completed. A result is handed out only once
            // because the flag is cleared, and a second setResult before polling overwrites the
            // first.
            if (!billingFinished) {
                return null;
            } else {
                billingFinished = false;
                Result result = new Result();
                result.increment = increment;
                result.adFree = adFree;
                return result;
            }
        }

        /**
         * Plain snapshot, so the caller reads it without holding the lock.
         */
        public static class Result {
            public int increment;
            public boolean adFree;
        }
    }
}
