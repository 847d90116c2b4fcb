/*
 * Calls Doodle's screen check, toasts and rate prompt as the game does. It then checks what
 * Robolectric records: the bad flag, the latest toast's text and length, and the intent that was
 * started.
 */
package com.draveno.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The small-screen check at 800x480 (StartTest covers the default 320x470), toasts and rating,
 * called through Doodle as the game calls them.
 */
public class BridgeTest extends GameTest {
    @Test
    @Config(qualifiers = "w800dp-h480dp")
    public void largeScreenIsNotBad() {
        Doodle.badCheck();
        assertFalse(Doodle.getBad());
    }

    @Test
    public void toastsShowTheTextShortOrLong() {
        Doodle.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        Doodle.showToastLong("Level up");
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void rateOpensTheMarketPageOrToastsWhenNothingHandlesIt() {
        Doodle.showRate();
        // Robolectric records the started activity instead of launching it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.draveno.zombie"), intent.getData());

        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the second call takes the fallback and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Doodle.showRate();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }
}
