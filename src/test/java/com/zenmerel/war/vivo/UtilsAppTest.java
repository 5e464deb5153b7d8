/*
 * Checks the bridge object the game calls: gameMessage answers "ok" and maps message types to
 * actions, opening the video screen (1, 5), sending RestLock to the game (2), or showing an
 * interstitial by chance (3), on the pause menu (4) or at level end (6). showAD posts an ad that
 * opens a second later, fills its texts from the loaded native ad and logs clicks; its argument
 * sets whether BACK closes it. Which user type gets what is read from decode.number at each
 * message.
 */
package com.zenmerel.war.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilsAppTest extends GameSetup {
    /**
     * UtilsApp implements GameInterface; calls go straight to gameMessage and showAD as the game
     * would make them.
     */
    private final UtilsApp utils = UtilsApp.getInstance();

    /**
     * Rebuilt whenever a test needs another user type.
     */
    private MainActivity game;

    /**
     * Reads a text view from the fragment's inflated ad view by id.
     */
    private static String text(ADFragment ad, int id) {
        return ((TextView) ad.view.findViewById(id)).getText().toString();
    }

    /**
     * Counts every dialog shown so far in the test, dismissed ones included, and asserts each has
     * the given cancelability.
     */
    private static int shownDialogs(boolean cancelable) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(cancelable, shadowOf(dialog).isCancelable());
            count++;
        }
        return count;
    }

    @Test
    public void interstitialShowsAdASecondLaterAndReportsClicks() {
        handAd(1, 0, "新兵营");
        game = game(1).get();
        // showAD posts the ad a second later: nothing after idle(0), the fragment after one more
        // second.
        utils.showAD(false);
        idle(0);
        assertNull(shownAd(game));
        idle(1);
        ADFragment ad = shownAd(game);
        assertTrue(ad.getDialog().isShowing());
        assertEquals("新兵营", text(ad, R.id.ad_title));
        assertEquals("说明", text(ad, R.id.ad_desc));
        // Each of the three views reports a click to the native ad, which logs click plus the
        // title under VivoAd.
        ad.view.findViewById(R.id.ad_app).performClick();
        ad.view.findViewById(R.id.ad_icon).performClick();
        ad.view.findViewById(R.id.ad_web).performClick();
        assertEquals(3, ShadowLog.getLogsForTag("VivoAd").stream().filter(l -> l.msg.equals("click 新兵营")).count());
        ad.view.findViewById(R.id.ad_close).performClick();
        idle(0);
        assertFalse(ad.getDialog() != null && ad.getDialog().isShowing());
    }

    @Test
    public void adArrivingAfterCloseIsDropped() {
        handAd(1, 0, "标题");
        game = game(0).get();
        utils.showAD(true);
        // Runs just the first two main-looper tasks, enough for the fragment to exist; close is
        // tapped before later work runs, and executePendingTransactions commits the removal so the
        // lookup reflects it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        shownAd(game).view.findViewById(R.id.ad_close).performClick();
        game.getFragmentManager().executePendingTransactions();
        idle(0);
        assertNull(shownAd(game));
    }

    @Test
    public void buttonWordByAdTypeAndAppStatus() {
        game = game(1).get();
        // Rows of ad type, app status and expected button word; only type 2 with status 0 gets the
        // install word.
        Object[][] cases = {{1, 0, "查看详情"}, {2, 0, "点击安装"}, {2, 1, "查看详情"}};
        for (Object[] c : cases) {
            handAd((Integer) c[0], (Integer) c[1], "标题");
            utils.showAD(true);
            idle(1);
            assertEquals(c[2], text(shownAd(game), R.id.ad_web));
            shownAd(game).dismiss();
            idle(0);
        }
    }

    @Test
    public void noAdOrEmptyListClosesDialog() {
        // No ad list, then an empty list: each call still shows a dialog, and both are closed once
        // the answer arrives.
        game = game(2).get();
        utils.showAD(true);
        idle(1);
        VivoNativeAd.ads = Collections.emptyList();
        utils.showAD(true);
        idle(1);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void canDismissDecidesWhetherBackCloses() {
        handAd(1, 0, "标题");
        game = game(2).get();
        utils.showAD(false);
        idle(1);
        // Shown with false, BACK leaves the dialog open; shown with true, BACK closes it.
        shownAd(game).getDialog().onBackPressed();
        assertTrue(shownAd(game).getDialog().isShowing());
        shownAd(game).dismiss();
        idle(0);
        utils.showAD(true);
        idle(1);
        Dialog dialog = shownAd(game).getDialog();
        dialog.onBackPressed();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bridgeAnswersOkAndSendsRestLock() {
        game = game(0).get();
        // Type 2 sends Generals.RestLock(Level3) through UnitySendMessage, which logs it under the
        // Unity tag.
        assertEquals("ok", utils.gameMessage(2, "Level3"));
        assertEquals("ok", utils.gameMessage(7, null));
        assertEquals("Generals.RestLock(Level3)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void unlockVideoAsksFirstOnlyForTypeZero() {
        game = game(0).get();
        utils.gameMessage(1, "GeneralsMode");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.video_message), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNull(shadowOf(game).getNextStartedActivity());

        utils.gameMessage(1, "GeneralsMode");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent video = shadowOf(game).getNextStartedActivity();
        assertEquals(VideoADActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra("isUnLock", false));
        assertEquals("GeneralsMode", video.getStringExtra("data"));

        // Switching the property mid-test changes the type the next message sees, since
        // decode.getNumber reads it on each call; type 1 starts the video without asking.
        System.setProperty("decode.number", "1");
        utils.gameMessage(1, "Level2");
        assertEquals("Level2", shadowOf(game).getNextStartedActivity().getStringExtra("data"));
        // Message 5 starts the video with isUnLock false and no data extra.
        utils.gameMessage(5, "x");
        video = shadowOf(game).getNextStartedActivity();
        assertFalse(video.getBooleanExtra("isUnLock", true));
        assertNull(video.getStringExtra("data"));
    }

    @Test
    public void chanceInterstitialByType() {
        handAd(1, 0, "标题");
        game = game(0).get();
        for (int i = 0; i < 60; i++) utils.gameMessage(3, "");
        idle(1);
        assertEquals(0, shownDialogs(false));
        game = game(1).get();
        for (int i = 0; i < 60; i++) utils.gameMessage(3, "");
        idle(1);
        // Type 0 showed none in sixty tries; type 1 shows some but not all, none cancelable.
        int typeOne = shownDialogs(false);
        assertTrue(typeOne > 0 && typeOne < 60);
        // Clears the dialog record, since shownDialogs asserts one cancelability for every dialog
        // and type 1's differ from type 2's.
        ShadowDialog.reset();
        game = game(2).get();
        for (int i = 0; i < 60; i++) utils.gameMessage(3, "");
        idle(1);
        int typeTwo = shownDialogs(true);
        assertTrue(typeTwo > 0 && typeTwo < 60);
    }

    @Test
    public void pauseMenuAdOnceUntilGameResetsIsClose() {
        handAd(1, 0, "标题");
        game = game(1).get();
        // isClose is shared state the game messages read; type 1's toggle and Resume show nothing.
        utils.isClose = true;
        utils.gameMessage(4, "TogglePauseMenu");
        System.setProperty("decode.number", "2");
        utils.gameMessage(4, "Resume");
        idle(1);
        assertEquals(0, shownDialogs(true));
        // Under type 2, two toggles give one cancelable ad and leave isClose false; setting it
        // true again lets the next toggle show another.
        utils.gameMessage(4, "TogglePauseMenu");
        utils.gameMessage(4, "TogglePauseMenu");
        idle(1);
        assertEquals(1, shownDialogs(true));
        assertFalse(utils.isClose);
        utils.isClose = true;
        utils.gameMessage(4, "TogglePauseMenu");
        idle(1);
        assertEquals(2, shownDialogs(true));
    }

    @Test
    public void levelEndAdByType() {
        handAd(1, 0, "标题");
        game = game(3).get();
        // Under type 3, messages with false and true, then true under types 2 and 0, add up to
        // exactly two cancelable ads.
        utils.gameMessage(6, "false");
        utils.gameMessage(6, "true");
        System.setProperty("decode.number", "2");
        utils.gameMessage(6, "true");
        System.setProperty("decode.number", "0");
        utils.gameMessage(6, "true");
        idle(1);
        assertEquals(2, shownDialogs(true));
    }

    @Test
    public void needShowTakesThePercentage() {
        // Percentages 0 and 100 are the sure ends: a thousand draws never show at 0 and always
        // show at 100.
        for (int i = 0; i < 1000; i++) {
            assertFalse(utils.needShow(0));
            assertTrue(utils.needShow(100));
        }
    }
}
