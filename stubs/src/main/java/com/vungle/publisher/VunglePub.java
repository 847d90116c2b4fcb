// Stand-in for the video-ad SDK: after init an ad is playable; playAd reports later on the main
// looper, as a video watched to the end. No network.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final String TAG = "VunglePub";
    private static final int VIDEO_MILLIS = 15000;
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private boolean adPlayable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        adPlayable = true;
    }

    public void addEventListeners(EventListener... eventListeners) {
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    public void playAd() {
        if (!adPlayable) {
            return;
        }
        // Unlike the real SDK, no video plays here: once the main looper runs, each listener gets
        // a start, a completed 15-second view and an end.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<EventListener>(listeners)) {
                    listener.onAdStart();
                    listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
                    listener.onAdEnd(false);
                }
            }
        });
    }
}
