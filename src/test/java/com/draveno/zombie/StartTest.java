/*
 * Checks the state right after launch: MainActivity is Gdx.app, the Director singleton is its
 * listener and the screen is kept on. It also checks that the ad, offer-wall and video stubs have
 * been set up.
 */
package com.draveno.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.draveno.zombie.director.Director;

import org.junit.Test;

/** The start: MainActivity, the launcher, set up through the project's own code. */
public class StartTest extends GameTest {
    @Test
    public void launchSetsUpServicesAndHandsTheDirectorToLibgdx() {
        assertEquals("com.draveno.zombie", activity.getPackageName());
        assertSame(activity, Gdx.app);
        assertSame(Director.getInstance(), activity.getApplicationListener());
        // Masking the flags with FLAG_KEEP_SCREEN_ON gives 0 unless that bit is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        assertTrue(logs("Platform").contains("onCreate"));
        assertTrue(Doodle.isFullScreenSmallReady());
        assertFalse(logs("TapjoyConnect").isEmpty());
        assertTrue(Doodle.isVideoPlayable());
        assertFalse(Doodle.getAdFree());
        // At the default 320x470 screen the check reports bad, the opposite of BridgeTest's
        // 800x480 case.
        assertTrue(Doodle.getBad());
    }
}
