/*
 * Drives the ad calls through Doodle and checks them against the Platform stub's flags and log
 * lines. The stub acts on messages on the main looper, so each test runs idle() before it checks
 * anything. Turning ads off is checked twice: at once in this launch, and again after a fresh
 * launch that reads the stored preference.
 */
package com.draveno.zombie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.backends.android.AndroidPreferences;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

/** Full-screen ads, the feature view, more games, and turning ads off. */
public class AdsTest extends GameTest {
    @Test
    public void fullScreenAdShowsAndRunsTheListenerOnClose() {
        // A local variable has to be final to be used in the anonymous Runnable, so an
        // AtomicBoolean carries the flag that closing reached the listener.
        final AtomicBoolean closed = new AtomicBoolean();
        Doodle.setFullScreenSmallListener(new Runnable() {
            @Override
            public void run() {
                closed.set(true);
            }
        });
        assertTrue(Doodle.isFullScreenSmallReady());
        Doodle.showFullScreenSmall();
        // Without idle() the show message stays queued and the showing flag is still false.
        idle();
        assertTrue(Doodle.isFullScreenSmallShowing());

        Doodle.closeFullScreenSmall();
        idle();
        assertFalse(Doodle.isFullScreenSmallShowing());
        assertTrue(closed.get());

        // Once closed, the ad can be shown again; the exit variant returns true here and its log
        // line carries the on-exit suffix.
        assertTrue(Doodle.showFullScreenSmallExit());
        idle();
        assertTrue(Doodle.isFullScreenSmallShowing());
        assertTrue(logs("Platform").contains("full-screen ad shown on exit"));
    }

    @Test
    public void featureViewShowsAtItsRectAndHides() {
        Doodle.showFeatureView(10, 20, 110, 70);
        // Both calls are queued and then run by one idle(); the shown line prints the rect as
        // [left,top][right,bottom], so (10,20,110,70) gives [10,20][110,70].
        Doodle.closeFeatureView();
        idle();
        assertTrue(logs("Platform").contains("feature view shown at [10,20][110,70]"));
        assertTrue(logs("Platform").contains("feature view hidden"));
    }

    @Test
    public void moreGamesReachesThePlatform() {
        Doodle.showMoreGame();
        idle();
        assertTrue(logs("Platform").contains("more games shown"));
    }

    @Test
    public void adFreeTurnsAdsOffNowAndForTheNextLaunch() {
        assertFalse(Doodle.getAdFree());
        Doodle.setAdFree();

        // After setAdFree, nothing reports ready, shows or is logged, and the exit ad returns
        // false.
        assertFalse(Doodle.isFullScreenSmallReady());
        Doodle.showFullScreenSmall();
        Doodle.showFeatureView(0, 0, 10, 10);
        assertFalse(Doodle.showFullScreenSmallExit());
        idle();
        assertFalse(Doodle.isFullScreenSmallShowing());
        assertFalse(logs("Platform").toString().contains("feature view"));

        // Reads the flag straight from the profile shared preferences, since that stored value is
        // what a new launch can see.
        assertTrue(new AndroidPreferences(activity.getSharedPreferences("profile", Context.MODE_PRIVATE)).getBoolean("ADfree", false));
        launch();
        assertTrue(Doodle.getAdFree());
    }
}
