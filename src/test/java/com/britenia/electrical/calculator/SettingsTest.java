/*
 * Robolectric test of the colour choice. Picking a swatch in Settings stores the colour and a
 * matching theme in "MyPrefs", then recolours the main screen's toolbar and drawer header and the
 * calculator screens opened after it. choose() runs the whole flow: start the main screen, open
 * Settings from the drawer, click the swatch whose colour matches, and build the main screen from
 * the intent that Settings starts as it finishes. A second choice must replace the first.
 */
package com.britenia.electrical.calculator;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridLayout;

import com.britenia.electrical.calculator.Activity.MainActivity;
import com.britenia.electrical.calculator.Activity.SettingsActivity;
import com.britenia.electrical.calculator.Activity.Single_KVA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Full ARGB values compared exactly with the swatch backgrounds; a value no swatch has means
     * nothing is clicked and the finishing check fails.
     */
    static final int RED = 0xFFF44336, GREEN = 0xFF4CAF50;

    /** Opens Settings from the drawer, taps the swatch of the colour, returns the main screen it opens. */
    static MainActivity choose(int color) {
        MainActivity main = MainActivityTest.start();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_setting));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridLayout swatches = settings.findViewById(R.id.color_grid);
        // The grid holds 20 swatches, each with a ColorDrawable background, as the cast below
        // requires.
        assertEquals(20, swatches.getChildCount());
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == color) {
                swatches.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Built from the returned intent, so the new main screen applies the colour just stored.
        return Robolectric.buildActivity(MainActivity.class, back).setup().get();
    }

    static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void chosenColourIsStoredAndColoursTheMainScreenAndTheCalculators() {
        MainActivity main = choose(RED);
        SharedPreferences prefs = main.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // 0 is the fallback, so a missing key fails instead of passing by chance.
        assertEquals(RED, prefs.getInt("color", 0));
        // The theme is stored as a style resource id matching the colour.
        assertEquals(R.style.AppTheme_red, prefs.getInt("theme", 0));
        assertEquals(RED, color(main.findViewById(R.id.toolbar)));
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals(RED, color(drawer.getHeaderView(0).findViewById(R.id.header_layout)));
        Single_KVA screen = CalculatorTest.open(Single_KVA.class);
        // The panel background is a GradientDrawable, so its colour is read from its state list's
        // default colour.
        assertEquals(RED, ((GradientDrawable) screen.findViewById(R.id.lin1).getBackground()).getColor().getDefaultColor());
        assertEquals(RED, color(screen.findViewById(R.id.toolbar)));

        // Choosing again overwrites both keys; the same preferences object then reads the green
        // theme.
        main = choose(GREEN);
        assertEquals(R.style.AppTheme_green, prefs.getInt("theme", 0));
        assertEquals(GREEN, color(main.findViewById(R.id.toolbar)));
    }
}
