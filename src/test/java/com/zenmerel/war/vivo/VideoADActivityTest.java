/*
 * Checks the video screen reached from the game. With VivoVideoAd.fill set the video plays, and
 * after its 15-second run an unlock request with a key sends unlock messages to the game before
 * the screen finishes; a plain video sends none. Without fill, and on a net error, video error,
 * close or frequency callback, the screen finishes with no messages sent.
 */
package com.zenmerel.war.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoADActivityTest extends GameSetup {
    /** Starts the video screen as the game does, through the bridge. */
    private static ActivityController<VideoADActivity> video(int message, String key) {
        // Builds a type-1 game so message 1 starts the video directly, without the ask dialog type
        // 0 gets, then builds the video activity from the intent the game started.
        MainActivity game = game(1).get();
        UtilsApp.getInstance().gameMessage(message, key);
        return Robolectric.buildActivity(VideoADActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    /**
     * Messages logged under one tag, in logging order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void completedUnlockVideoTellsGame() {
        VivoVideoAd.fill = true;
        ActivityController<VideoADActivity> controller = video(1, "GeneralsMode");
        VideoADActivity activity = controller.get();
        // BACK during play is held, and the pause and resume reach the player side, logged as
        // video pause and video resume.
        activity.onBackPressed();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertEquals(0, log("Unity").size());
        // VideoAdResponse.DURATION is 15000 ms, so 15 seconds reach completion and
        // close-after-complete.
        idle(15);
        assertEquals(List.of("Generals.UnlockMode(GeneralsMode)", "GeneralSelection.SingleUnLock(GeneralsMode)"), log("Unity"));
        assertTrue(log("VivoAd").containsAll(List.of("video pause", "video resume")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completionSendsOnlyWithUnlockAndKey() {
        VivoVideoAd.fill = true;
        video(1, "Level2");
        idle(15);
        // Key Level2 gets only UnlockMode; GeneralsMode also got SingleUnLock.
        assertEquals(List.of("Generals.UnlockMode(Level2)"), log("Unity"));
        ShadowLog.clear();
        // Message 5 carries neither unlock flag nor key, so completion sends nothing.
        VideoADActivity plain = video(5, null).get();
        idle(15);
        assertTrue(plain.isFinishing());
        assertEquals(0, log("Unity").size());
    }

    @Test
    public void failuresAndCloseReturnToGame() {
        // Without fill the screen finishes at once.
        assertTrue(video(1, "GeneralsMode").get().isFinishing());
        VivoVideoAd.fill = true;
        for (int i = 0; i < 4; i++) {
            VideoADActivity activity = video(1, "GeneralsMode").get();
            if (i == 0) activity.onNetError("net");
            if (i == 1) activity.onVideoError("video");
            if (i == 2) activity.onVideoClose(0);
            if (i == 3) activity.onFrequency();
            assertTrue(activity.isFinishing());
        }
        assertEquals(0, log("Unity").size());
    }
}
