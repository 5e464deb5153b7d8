/*
 * Checks how the game screen places ads by user type: type 0 gets neither banner nor interstitial,
 * type 1 gets a banner in R.id.adChild and an ADFragment tagged "AD" on a repeating timer, a
 * closed banner returns after a delay set by type and is removed on destroy, and BACK leads to an
 * exit dialog.
 */
package com.zenmerel.war.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameSetup {
    @Test
    public void typeZeroShowsNoBannerNorInterstitial() {
        handAd(1, 0, "Ad");
        MainActivity game = game(0).get();
        assertNull(game.findViewById(R.id.adChild));
        // Three minutes pass the point where type 1 shows its first interstitial.
        idle(180);
        assertNull(shownAd(game));
    }

    @Test
    public void bannerInPlayerAndInterstitialEveryTwoMinutes() {
        handAd(1, 0, "Ad");
        MainActivity game = game(1).get();
        ViewGroup bar = game.findViewById(R.id.adChild);
        assertEquals(1, bar.getChildCount());
        // Nothing at 119 seconds and one by 122, so the first interstitial comes in between.
        idle(119);
        assertNull(shownAd(game));
        idle(3);
        ADFragment ad = shownAd(game);
        assertTrue(ad.getDialog().isShowing());
        ad.dismiss();
        // Another 122 seconds after dismissal bring a new one, so the timer repeats.
        idle(122);
        assertNotNull(shownAd(game));
    }

    @Test
    public void closedBannerReloadsAfterDelayByType() {
        // Pairs of user type and reload delay in seconds; for type 1 the bar stays empty for 59
        // seconds and refills at the 60th.
        int[][] delays = {{1, 60}, {2, 30}, {3, 30}};
        for (int[] delay : delays) {
            ActivityController<MainActivity> controller = game(delay[0]);
            ViewGroup bar = controller.get().findViewById(R.id.adChild);
            // The banner view's click listener removes the view from its parent and reports the
            // close.
            bar.getChildAt(0).performClick();
            idle(delay[1] - 1);
            assertEquals(0, bar.getChildCount());
            idle(1);
            assertEquals(1, bar.getChildCount());
            // Tearing down the screen must take the banner out of the bar.
            controller.pause().stop().destroy();
            assertEquals(0, bar.getChildCount());
        }
    }

    @Test
    public void backOpensStoreExitDialog() {
        MainActivity game = game(0).get();
        // A BACK with repeat count 1 is left unhandled and opens no dialog; the next one, with
        // count 0, does.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        final AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button ends the process, so the click and the work it posts run under
        // Exits.
        assertTrue(Exits.called(new Runnable() {
            public void run() {
                exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle(0);
            }
        }));
        assertTrue(game.isFinishing());
    }
}
