/*
 * Resolves the package's MAIN/LAUNCHER activity through the package manager, builds it by
 * reflection with that intent, and prints its toolbar title, editor text, suggestion bar, keyboard
 * rows and drawer entries to standard output. Nothing is asserted; a failed resolve or a missing
 * view ends the run with an exception.
 */
package com.teltator.urdukeyboard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, as the host, launches the activity that the manifest names for
 * MAIN/LAUNCHER and prints what its screen shows. Not a test: the test command leaves it out, and
 * the README runs it on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The resolved component is set on the intent, so the activity receives an explicit launch
        // intent naming itself.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The class is loaded by the resolved name, so the output follows whatever the manifest
        // declares rather than a fixed class.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        System.out.println("Launcher activity: " + launcher.activityInfo.name);
        System.out.println("Toolbar title: " + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Editor text: \"" + ((TextView) screen.findViewById(R.id.editText)).getText() + "\"");
        System.out.println("Suggestion bar: " + (screen.findViewById(R.id.candidate_view).getVisibility() == View.VISIBLE
                ? texts(screen.findViewById(R.id.candidate_view)) : "(hidden, nothing typed yet)"));
        System.out.println("Keyboard:");
        // Each child of the guj view is printed on its own line, in layout order, as one keyboard
        // row.
        ViewGroup keyboard = screen.findViewById(R.id.guj);
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            System.out.println("  " + texts(keyboard.getChildAt(row)));
        }
        // Child 1 of drawer_layout is the view printed as the drawer.
        ViewGroup drawer = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.drawer_layout)).getChildAt(1);
        System.out.println("Drawer: " + texts(drawer));
    }

    /** The texts shown inside a view, left to right, "[word]" for an image key, a closed drawer shown too. */
    private static String texts(View view) {
        // Views that are gone print nothing, while invisible ones still print; this is why a
        // closed drawer's entries appear.
        if (view.getVisibility() == View.GONE) {
            return "";
        }
        // Newlines in a label are printed as a backslash and n, so each row stays on one output
        // line.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText().toString().replace("\n", "\\n") + "] ";
        }
        // Image keys carry no text, so their content description is printed instead.
        if (view instanceof android.widget.ImageView) {
            return "[" + view.getContentDescription() + "] ";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
