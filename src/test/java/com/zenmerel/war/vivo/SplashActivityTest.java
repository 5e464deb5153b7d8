/*
 * Checks the splash screen's path from permissions to the game. With all three permissions held it
 * starts MainActivity and finishes without asking; otherwise it asks only for the missing ones
 * under request code 1 and moves on once code 1 comes back fully granted. Any denial brings a
 * non-cancelable dialog whose two buttons both exit, the positive one after opening this app's
 * settings page. It also checks the application's SDK setup, that a dismissed splash ad waits for
 * resume, and that BACK and HOME are consumed.
 */
package com.zenmerel.war.vivo;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The three permissions the splash checks, in the order it asks for them.
     */
    private static final String[] ALL = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};

    /**
     * Grants the given permissions, builds the splash to resumed and empties its started-activity
     * queue, so a later getNextStartedActivity sees only what the test itself triggers.
     */
    private ActivityController<SplashActivity> launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // The splash waits for the permission answer; drop the request's own intent.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    private static void assertStartedGame(SplashActivity splash) {
        // Pops the oldest started intent; the handover counts only if it names MainActivity and
        // the splash is finishing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void applicationSetsUpAnalyticsAndStoreSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WarApplication);
        // Both values are read after the application's onCreate, which Robolectric runs before
        // each test.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("YOUR_VIVO_APP_ID", VivoUnionSDK.appId);
    }

    @Test
    public void grantedPermissionsGoFromNoAdToGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No request at all when every permission is already held.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertStartedGame(splash);
    }

    @Test
    public void asksOnlyForMissingPermissions() {
        SplashActivity splash = launch(READ_PHONE_STATE).get();
        // READ_PHONE_STATE is held, so only the other two are asked, in ALL's order.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionAnswer() {
        SplashActivity splash = launch().get();
        // An empty result array, as Android gives when a request is interrupted, and full grants
        // under the wrong code 2 both leave the splash open with no dialog.
        splash.onRequestPermissionsResult(1, ALL, new int[0]);
        splash.onRequestPermissionsResult(2, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Only code 1 with every entry granted moves on; idle first runs whatever the answer
        // posted.
        splash.onRequestPermissionsResult(1, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedGame(splash);
    }

    @Test
    public void refusedPermissionShowsSettingsOrQuitDialog() {
        // Runs the denial path once per button, each time on a fresh splash.
        for (final int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            SplashActivity splash = launch().get();
            // A single denial among three grants is enough for the dialog.
            splash.onRequestPermissionsResult(1, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(splash.getString(R.string.lyn_dialog_message), shadowOf(dialog).getMessage().toString());
            assertEquals(splash.getString(button == DialogInterface.BUTTON_POSITIVE ? R.string.lyn_dialog_set_btn
                    : R.string.lyn_dialog_cancel_btn), dialog.getButton(button).getText().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            // Both buttons end the process, so each click runs under Exits.
            assertTrue(Exits.called(new Runnable() {
                public void run() {
                    dialog.getButton(button).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }));
            assertTrue(splash.isFinishing());
            // The positive button also starts the details settings page for this package, data
            // package:com.zenmerel.war.vivo; the negative starts nothing.
            Intent settings = shadowOf(splash).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
                assertEquals("package:com.zenmerel.war.vivo", settings.getDataString());
            } else {
                assertNull(settings);
            }
        }
    }

    @Test
    public void dismissedAdWaitsForResume() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        // While paused, onADDismissed starts nothing and the game starts on resume; without a
        // pause, dismissal starts it at once.
        controller.pause();
        splash.onADDismissed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertStartedGame(splash);

        splash = launch().get();
        splash.onADDismissed();
        assertStartedGame(splash);
    }

    @Test
    public void backAndHomeAreHeld() {
        SplashActivity splash = launch().get();
        // Both keys are reported handled, and the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
