/*
 * Resolves the package's launch intent, builds MainActivity with it through setup, and checks that
 * the activity ends resumed with its first key and its language toggle labelled.
 */
package com.teltator.urdukeyboard;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.widget.Button;

import com.teltator.urdukeyboard.Activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherStartsMainScreenWithUrduKeys() {
        // The intent comes from the package manager, so the activity receives the same intent a
        // home-screen launch of this package would pass.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals("ط", ((Button) activity.findViewById(R.id.button_1)).getText().toString());
        // The toggle's label is compared with the string resource rather than a literal, so the
        // check follows whatever the resources hold.
        assertEquals(activity.getString(R.string.entoUrdu), ((Button) activity.findViewById(R.id.abc)).getText().toString());
    }
}
