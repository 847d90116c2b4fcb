// Stand-in for the ad platform's full-screen resources: only the close listener the game sets.
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
    public interface FullScreenCloseListener {
        void onFullSCreenClosed();
    }
}
