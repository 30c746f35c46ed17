/*
 * Drives MainActivity and the screens it opens through Robolectric: menu items, drawer entries,
 * theme choice, the Back key and the rate dialog. Each check reads back the intent an action
 * started, or the toast or dialog it showed. setUp resets the shared KeyMaps state and removes the
 * active network, so no earlier test's words, flags or connection carry over. The helpers settle
 * the drawer by hand and send key-down events straight to onKeyDown. They idle the main looper
 * after each step, so posted work has run before the asserts.
 */
package com.teltator.urdukeyboard;

import static com.teltator.urdukeyboard.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.urdukeyboard.Activitys.AboutUS;
import com.teltator.urdukeyboard.Activitys.AddKeyboard;
import com.teltator.urdukeyboard.Activitys.GuideActivity;
import com.teltator.urdukeyboard.Activitys.KeyboardSetting;
import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Activitys.Translator;
import com.teltator.urdukeyboard.Keyboard.ImePreferences;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.Utils.RatingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu, the drawer, the other screens, Back and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenusAndDrawerTest {

    /**
     * Theme names grouped by expected key colour: every name in LIGHT must give black key labels
     * and every name in DARK white ones, and the colour test loops over both.
     */
    private static final String[] LIGHT = {"white", "keyboard_bg1", "keyboard_bg3", "keyboard_bg7", "keyboard_bg8", "keyboard_bg9", "keyboard_bg11"};
    private static final String[] DARK = {"black", "keyboard_bg2", "keyboard_bg4", "keyboard_bg5", "keyboard_bg6", "keyboard_bg10", "keyboard_bg12"};

    @Before
    public void setUp() {
        Screens.reset();
        Screens.offline();
    }

    /**
     * Returns the class name of the next activity the screen started, or its data URI when the
     * intent has no component, as with store and web links. The started intent is taken off
     * Robolectric's queue, so each call sees the following one.
     */
    private static String started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * Opens the start-side drawer, settles it and asserts it is fully open, so a failure to open
     * shows here rather than in the caller's own check.
     */
    private static DrawerLayout openDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        return drawer;
    }

    /** DrawerLayout does not animate here: its scroll is run to the end by hand. */
    private static void settle(DrawerLayout drawer) {
        // A fixed hundred rounds are run; in each one the looper's posted callbacks run and the
        // drawer's scroller takes one step, so the slide can reach its end.
        for (int i = 0; i < 100; i++) {
            Screens.idle();
            drawer.computeScroll();
        }
    }

    private static void pressBack(MainActivity main) {
        press(main, KeyEvent.KEYCODE_BACK);
    }

    private static void press(MainActivity main, int keyCode) {
        // Only the down event is sent, straight to the activity's onKeyDown, so the asserts
        // reflect how that method alone handles the key.
        main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Screens.idle();
    }

    @Test
    public void shareSendsTheTrimmedTextOrAsksForSome() {
        MainActivity main = Screens.main();
        // With the editor empty, share must show a toast and start nothing, while clickMenuItem
        // still reports the item as handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_share));
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((TextView) main.findViewById(R.id.editText)).setText(" کتاب \n");
        // The editor now holds the word with a space before it and a space and newline after it;
        // the chooser's wrapped intent must carry the word alone.
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("کتاب", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingOpensThemesAndThePickedThemeShowsOnReturn() {
        // A controller is kept, unlike in Screens.main, so the activity can later be paused,
        // stopped and resumed, as when the user returns from the theme screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_setting);
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(KeyboardSetting.class.getName(), setting.getComponent().getClassName());
        KeyboardSetting themes = Robolectric.buildActivity(KeyboardSetting.class, setting).setup().get();
        ListView list = themes.findViewById(R.id.theme_list);
        // The item at position 1 of the theme list must save "black" and finish the theme screen.
        list.performItemClick(null, 1, 1);
        assertEquals("black", new AppSettings(main).getThemeName());
        assertTrue(themes.isFinishing());
        // After the restart cycle the key must show opaque white text, since "black" is in DARK,
        // so the theme saved elsewhere has to be applied on return.
        controller.pause().stop().restart().start().resume();
        assertEquals(0xFFFFFFFF, ((TextView) main.findViewById(R.id.button_1)).getCurrentTextColor());
    }

    @Test
    public void lightThemesGetDarkKeysAndDarkThemesLightOnes() {
        for (String[] themes : new String[][]{LIGHT, DARK}) {
            for (String theme : themes) {
                // The theme is saved before each new pair of screens is built, so each build reads
                // it when it is created.
                new AppSettings(RuntimeEnvironment.getApplication()).setThemeName(theme);
                for (Activity screen : Screens.both()) {
                    // Comparing references is enough because the outer loop yields the LIGHT array
                    // itself. Light themes expect opaque black 0xFF000000 and dark ones opaque
                    // white 0xFFFFFFFF, with the theme name as the failure message.
                    int expected = themes == LIGHT ? 0xFF000000 : 0xFFFFFFFF;
                    assertEquals(theme, expected, ((TextView) screen.findViewById(R.id.button_1)).getCurrentTextColor());
                    assertEquals(theme, expected, ((TextView) screen.findViewById(R.id.button_35)).getCurrentTextColor());
                }
            }
        }
    }

    @Test
    public void drawerHomeClosesIt() {
        MainActivity main = Screens.main();
        DrawerLayout drawer = openDrawer(main);
        // The drawer's Home entry is tapped while the drawer is open, and settling again lets the
        // close finish before the check.
        tap(main, R.id.home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = Screens.main();
        // Each pair is a drawer entry id and the activity class its tap must start. The entries
        // are tapped in turn on one screen, and since started takes each intent off the queue,
        // every check sees only its own tap.
        Object[][] entries = {{R.id.defaultUrdu, AddKeyboard.class}, {R.id.translator, Translator.class},
                {R.id.aboutus, AboutUS.class}, {R.id.setting, ImePreferences.class}, {R.id.guide, GuideActivity.class}};
        for (Object[] entry : entries) {
            tap(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started(main));
        }
        // The two outside entries start URI intents, so started returns their data strings rather
        // than class names.
        tap(main, R.id.moreapp);
        assertEquals("https://play.google.com/store/apps/developer?id=Example++Apps", started(main));
        tap(main, R.id.hdwallpaperadd);
        assertEquals("market://details?id=com.example.hdwallpaper", started(main));
    }

    @Test
    public void rateUsOpensTheStorePageOrElseTheWebPage() {
        MainActivity main = Screens.main();
        // On the first tap, with no activity checking, the store URI is started even though
        // nothing resolves it.
        tap(main, R.id.rate_us);
        assertEquals("market://details?id=com.teltator.urdukeyboard", started(main));
        String web = "http://play.google.com/store/apps/details?id=com.teltator.urdukeyboard";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web page URI gets a resolving activity; the store URI still has none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that nothing resolves fails, so the second
        // tap must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(main, R.id.rate_us);
        assertEquals(web, started(main));
    }

    @Test
    public void addKeyboardOpensTheInputMethodSettings() {
        AddKeyboard screen = Robolectric.buildActivity(AddKeyboard.class).setup().get();
        tap(screen, R.id.input_method_settings);
        // Only the settings tap's intent is checked; the picker tap that follows only has to run
        // without throwing.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        tap(screen, R.id.input_method_picker);
    }

    @Test
    public void imePreferencesEditTheSameTheme() {
        ImePreferences screen = Robolectric.buildActivity(ImePreferences.class).setup().get();
        // The preference is found under AppSettings.THEME, the key AppSettings reads, so a change
        // here must show at once in getThemeName; its starting value is white.
        ListPreference theme = (ListPreference) screen.findPreference(AppSettings.THEME);
        assertEquals("white", theme.getValue());
        theme.setValue("keyboard_bg5");
        assertEquals("keyboard_bg5", new AppSettings(screen).getThemeName());
    }

    @Test
    public void backClosesTheOpenDrawer() {
        MainActivity main = Screens.main();
        DrawerLayout drawer = openDrawer(main);
        // A key other than Back must leave the drawer open.
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        pressBack(main);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back only closes the drawer here, so no rate dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsTheRateDialogUntilItIsAnsweredNo() {
        MainActivity main = Screens.main();
        tap(main, R.id.open_keyboard);
        // After open_keyboard is tapped, a key other than Back still shows no dialog, and only the
        // Back that follows must show the rate dialog.
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        assertNull(ShadowDialog.getLatestDialog());
        pressBack(main);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The neutral answer does not mark the dialog as done, so the next Back must build and
        // show a new one.
        rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertFalse(RatingHelper.isRateDialogDone(main));
        pressBack(main);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != rate && again.isShowing());
        ((AlertDialog) again).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        // The negative answer marks it done, so a later Back shows no new dialog and the latest
        // dialog is still the one answered.
        assertTrue(RatingHelper.isRateDialogDone(main));
        pressBack(main);
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogYesOpensTheStorePage() {
        MainActivity main = Screens.main();
        tap(main, R.id.open_keyboard);
        pressBack(main);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The positive answer must start the same store URI as the drawer's rate entry.
        assertEquals("market://details?id=com.teltator.urdukeyboard", started(main));
    }
}
