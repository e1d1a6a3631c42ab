/*
 * Robolectric tests that check the main screen's language follows the first-run dialog and the
 * options menu, and that the choice outlives a fresh start. Each check reduces the screen to one
 * string through shown() and compares it with the expected translation. restart() resets the
 * locale to US English before starting, so any other language seen afterwards must come from the
 * stored choice. choose() taps a menu entry and lets the rebuilt screen settle before reading it.
 */
package com.britenia.electrical.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.britenia.electrical.calculator.Activity.MainActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The title, the second group header and the first child that the main screen shows. */
    static String shown(MainActivity main) {
        ExpandableListAdapter list = ((ExpandableListView) main.findViewById(R.id.expand_list)).getExpandableListAdapter();
        // Group 1 is read because group 0 is the " Ω" header, which does not change with the
        // language; in English this yields "Electrical Calculator | Series and Parallel |
        // Voltage".
        return main.getSupportActionBar().getTitle() + " | " + list.getGroup(1) + " | " + list.getChild(0, 0);
    }

    /** A new start of the app: its process begins in the system's language. */
    static MainActivity restart() {
        // The JVM default and the Robolectric qualifiers are both reset, so a language left from
        // an earlier screen in the same test cannot carry into the new start.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        return MainActivityTest.start();
    }

    /** Taps the menu entry on the screen that the controller holds; returns the screen rebuilt. */
    static MainActivity choose(ActivityController<MainActivity> controller, int menuItem) {
        controller.get().onOptionsItemSelected(new RoboMenuItem(menuItem));
        // The menu choice rebuilds the screen through queued main-thread work; idling runs it
        // before the controller's current instance is read.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void firstRunDialogShowsOnceAndItsChoiceStays() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView languages = ((AlertDialog) dialog).getListView();
        // Row 1 of the dialog's list is the row that the assertion below shows to be German.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("Elektrorechner | Reihe und Parallel | Spannung", shown(controller.get()));

        MainActivity german = restart();
        assertEquals("Elektrorechner | Reihe und Parallel | Spannung", shown(german));
        // Both starts together recorded a single dialog, so once a language is stored the
        // first-run dialog is not shown again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuChoosesEachLanguageAndRefreshKeepsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Dismissing without choosing leaves the menu as the only source of the language in this
        // test.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Elektrorechner | Reihe und Parallel | Spannung", shown(choose(controller, R.id.german)));
        assertEquals("Elektrorechner | Reihe und Parallel | Spannung", shown(choose(controller, R.id.Refresh)));
        assertEquals("Calculadora eléctrica | Serie y paralelo | Tensión", shown(choose(controller, R.id.spanish)));
        assertEquals("የኤሌክትሪክ ማስያ | ተከታታይ እና ትይዩ | ቮልቴጅ", shown(choose(controller, R.id.amheric)));
        // A separate restart while the controller still holds the Amharic screen; the next choice
        // goes back to that controller.
        assertEquals("የኤሌክትሪክ ማስያ | ተከታታይ እና ትይዩ | ቮልቴጅ", shown(restart()));
        assertEquals("Electrical Calculator | Series and Parallel | Voltage", shown(choose(controller, R.id.english)));
        // Here the stored English and restart's US defaults agree, so this checks that the choice
        // of English is kept.
        assertEquals("Electrical Calculator | Series and Parallel | Voltage", shown(restart()));
    }
}
