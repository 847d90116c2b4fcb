package com.draveno.zombie.director;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The game's one ApplicationListener. MainActivity tells it whether the game is really running
 * (false while paused) and when it should resume after a pause; the screens read both each frame.
 */
public class Director extends ApplicationAdapter {
    private static Director instance;
    private boolean realRunning = true;
    private boolean realResume = false;

    public static Director getInstance() {
        if (instance == null) {
            instance = new Director();
        }
        return instance;
    }

    public void setRealRunning(boolean realRunning) {
        this.realRunning = realRunning;
    }

    public boolean isRealRunning() {
        return realRunning;
    }

    public void setRealResume(boolean realResume) {
        this.realResume = realResume;
    }

    public boolean isRealResume() {
        return realResume;
    }
}
