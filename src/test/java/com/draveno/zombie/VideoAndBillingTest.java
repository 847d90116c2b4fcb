/*
 * Drives rewarded video and purchases through Doodle against the VunglePub and Store stubs. The
 * Store stub sends a purchase as an activity request from the main looper. The test answers that
 * request with receiveResult and reads the delivered product from getBillingResult, which hands
 * each result out once.
 */
package com.draveno.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Rewarded video and purchases. */
public class VideoAndBillingTest extends GameTest {
    @Test
    public void watchedVideoReportsCompletedOnce() {
        assertTrue(Doodle.isVideoPlayable());
        assertEquals(0, Doodle.videoPlayResult());
        Doodle.playVideo();
        idle();
        // After idle() the stub reports a completed view, which reads as 2; the next read is 0
        // again, so a reward is taken only once.
        assertEquals(2, Doodle.videoPlayResult());
        assertEquals(0, Doodle.videoPlayResult());
    }

    private ShadowActivity.IntentForResult startPurchase(int goodId) {
        Doodle.doBilling(goodId);
        // The store starts its request only when its handler runs on the main looper, so idle()
        // has to come before the request is read.
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent sku(int goodId) {
        // Puts the sku in the reply, because the store pays the goods whose sku matches it.
        return new Intent().putExtra("sku", DoodleActivity.SKU_ID[goodId]);
    }

    @Test
    public void paidPurchaseDeliversItsProductOnce() {
        ShadowActivity.IntentForResult request = startPurchase(2);
        assertEquals("money_3", request.intent.getStringExtra("sku"));
        // Nothing is delivered before a result comes back.
        assertNull(Doodle.getBillingResult().getResult());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, sku(2));
        Doodle.BillingResult.Result result = Doodle.getBillingResult().getResult();
        // Good 2 (sku money_3) gives 30000 and turns ads off, while good 6 below gives 10 and
        // leaves ads on.
        assertEquals(30000, result.increment);
        assertTrue(result.adFree);
        assertNull(Doodle.getBillingResult().getResult());

        request = startPurchase(6);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, sku(6));
        result = Doodle.getBillingResult().getResult();
        assertEquals(10, result.increment);
        assertFalse(result.adFree);
    }

    @Test
    public void cancelledOrForeignResultPaysNothing() {
        ShadowActivity.IntentForResult request = startPurchase(1);
        // A cancelled result with no data pays nothing.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(Doodle.getBillingResult().getResult());

        // Request code plus one is not the store's code, so the store ignores it even with
        // RESULT_OK and a valid sku.
        activity.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, sku(1));
        assertNull(Doodle.getBillingResult().getResult());
    }
}
