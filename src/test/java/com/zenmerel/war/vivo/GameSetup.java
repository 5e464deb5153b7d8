/*
 * Shared helpers for the screen classes that extend this one: the user type goes into the
 * decode.number property, which decode.getNumber reads with default 0, before MainActivity is
 * built to resumed. idle advances the main looper's clock so delayed posts fire, and the @After
 * reset clears the property and both ad fields, so each test starts from type 0 with nothing
 * loaded.
 */
package com.zenmerel.war.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** Starts the game screen for a user type; resets what a test handed the stand-ins. */
abstract class GameSetup {
    static ActivityController<MainActivity> game(int userType) {
        // Set before setup so the activity's creation already sees the type.
        System.setProperty("decode.number", String.valueOf(userType));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static ADFragment shownAd(Activity game) {
        return (ADFragment) game.getFragmentManager().findFragmentByTag("AD");
    }

    static void handAd(int adType, int appStatus, String title) {
        // One native ad of the given type and app status; the description is fixed and the icon
        // URL is null.
        VivoNativeAd.ads = Collections.singletonList(new NativeResponse(adType, appStatus, title, "说明", null));
    }

    @After
    public void reset() {
        System.clearProperty("decode.number");
        VivoNativeAd.ads = null;
        VivoVideoAd.fill = false;
    }
}
