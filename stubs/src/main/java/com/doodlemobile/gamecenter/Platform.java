// Stand-in for the ad platform's SDK (full-screen ads, feature view, "more games"): no network,
// and what it would show it writes as a log line.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
    private static final String TAG = "Platform";
    private static Handler handler;
    private static Resources.FullScreenCloseListener closeListener;
    private static boolean fullScreenReady;
    private static boolean fullScreenShowing;
    private static final Rect featureRect = new Rect();

    public static void setFull_Admob_ID(String id) {
    }

    public static void setGoogleAnalyticsID(String id) {
    }

    public static void onCreate(Activity activity, boolean showFullScreen) {
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };
        fullScreenReady = true;
        fullScreenShowing = false;
        Log.d(TAG, "onCreate");
    }

    private static void handle(Message msg) {
        switch (msg.what) {
            case 9:
            case 17:
                if (fullScreenReady && !fullScreenShowing) {
                    fullScreenShowing = true;
                    Log.i(TAG, "full-screen ad shown" + (Boolean.TRUE.equals(msg.obj) ? " on exit" : ""));
                }
                break;
            case 16:
                if (fullScreenShowing) {
                    fullScreenShowing = false;
                    Log.i(TAG, "full-screen ad closed");
                    if (closeListener != null) {
                        closeListener.onFullSCreenClosed();
                    }
                }
                break;
            case 5:
                if (msg.obj instanceof Rect) {
                    featureRect.set((Rect) msg.obj);
                }
                Log.i(TAG, "feature view shown at " + featureRect.toShortString());
                break;
            case 6:
                Log.i(TAG, "feature view hidden");
                break;
            case 2:
                Log.i(TAG, "more games shown");
                break;
        }
    }

    public static Handler getHandler(Activity activity) {
        return handler;
    }

    public static boolean isFullScreenSmallShowing() {
        return fullScreenShowing;
    }

    public static boolean isFullScreenSmallIsReady() {
        return fullScreenReady;
    }

    public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
        closeListener = listener;
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
