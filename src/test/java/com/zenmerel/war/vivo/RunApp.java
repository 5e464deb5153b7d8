/*
 * Drives the app from launch: resolves the package's launcher activity, builds it to resumed,
 * answers any permission request as fully granted, runs the due main-looper tasks and prints the
 * shown texts. It then follows the first started intent that names a component, and stops when an
 * activity starts none.
 */
package com.zenmerel.war.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The start: launches the manifest's launcher activity as Android does, grants what it asks
 * for, follows each started activity and prints each screen's texts.
 * Run: mvn -q test -Dtest=RunApp [-Ddecode.number=N]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // resolveActivity finds the launcher entry from the manifest; setting its class name makes
        // the intent explicit, which the loop needs to load the class.
        intent.setClassName(pkg, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        while (intent != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                // Grants go to the shadow application first so later permission checks also pass,
                // then the activity receives a matching all-granted answer under the request's own
                // code.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Runs tasks already due on the main looper, so work posted during creation or the
            // permission answer happens before printing.
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            // Intents without a component are skipped; null ends both loops.
            do {
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs too, so only those still showing add text.
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        // Prints one line such as screen SplashActivity (finished): [a] [b], with the marker only
        // when the activity is finishing.
        System.out.println("screen " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth-first over the view tree; only shown TextViews with text count, and buttons are
        // TextViews too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
