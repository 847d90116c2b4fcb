/*
 * Steps MainActivity through pause, resume and window focus with Robolectric's controller. It
 * checks the Director flags and the Platform and VunglePub log lines, then destroys the activity
 * and checks that video and billing calls then have no effect.
 */
package com.draveno.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.draveno.zombie.director.Director;

import org.junit.Test;

public class LifecycleTest extends GameTest {
    @Test
    public void gameRestartsOnlyOnceResumedAndFocusedAfterAPause() {
        Director director = Director.getInstance();
        controller.pause();
        assertFalse(director.isRealRunning());
        assertTrue(logs("Platform").contains("onPause"));
        assertTrue(logs("VunglePub").contains("onPause"));

        // Focus is taken away before the resume, so the test shows that resuming alone leaves the
        // game stopped.
        controller.windowFocusChanged(false);
        controller.resume();
        assertFalse(director.isRealRunning());
        assertTrue(logs("VunglePub").contains("onResume"));

        // Only regained focus after the resume sets both running and resume.
        controller.windowFocusChanged(true);
        assertTrue(director.isRealRunning());
        assertTrue(director.isRealResume());

        // The game has taken the resume; focus lost and regained with no pause restarts nothing.
        director.setRealResume(false);
        // With no pause in between, a focus round trip must leave resume false.
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertFalse(director.isRealResume());
    }

    @Test
    public void destroyClearsVideoListenersAndStore() {
        // Follows the Android teardown order: pause, stop, then destroy.
        controller.pause().stop().destroy();
        assertTrue(logs("Platform").contains("onDestroy"));

        Doodle.playVideo();
        Doodle.doBilling(0);
        idle();
        // The cleared listeners hear nothing, so no completed view is recorded and the result
        // stays 0.
        assertEquals(0, Doodle.videoPlayResult());
        // The store dropped its activity on destroy, so no purchase request starts.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
