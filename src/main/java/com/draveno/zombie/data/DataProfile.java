package com.draveno.zombie.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's profile, kept in the "profile" preferences that Doodle.getAdFree() reads.
 */
public class DataProfile {
    private static DataProfile profile;

    public static DataProfile getProfile() {
        if (profile == null) {
            profile = new DataProfile();
        }
        return profile;
    }

    public void setAdFree() {
        Preferences preferences = Gdx.app.getPreferences("profile");
        preferences.putBoolean("ADfree", true);
        preferences.flush();
    }
}
