/*
 * Robolectric tests that work each calculator screen the way a user would. Each test opens the
 * activity with the extras it reads in onCreate, types into the inputs, taps Calculate and
 * compares the result view's plain text. The helpers rely on the ids that the single-input layout
 * shares across screens: edt, edt1 and edt2 for inputs, calculate and reset for the buttons, and
 * txt_result for the output. Fields the helpers are not given keep their earlier text between
 * calls, so later steps inside one test build on earlier ones.
 */
package com.britenia.electrical.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.britenia.electrical.calculator.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each calculator screen, opened with the extras that MainActivity hands it, as a user works it. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Input ids in typing order. The calculate helper takes values by position, so it accepts at
     * most three; a fourth would index past this array.
     */
    static final int[] INPUTS = {R.id.edt, R.id.edt1, R.id.edt2};

    /**
     * setup() runs the activity through creation and resume, so the listeners set in onCreate are
     * in place when the helpers click.
     */
    static <T extends Activity> T open(Class<T> screen) {
        // The screens read "name" for the toolbar title and "image" as an asset path. If that
        // asset cannot be opened, the screen only prints the error and shows no bitmap, so the
        // tests still run.
        Intent intent = new Intent().putExtra("name", "Screen").putExtra("image", "voltage.png").putExtra("", "Screen");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads any TextView, EditText included, as plain text. Html.fromHtml in the screens strips
     * the font tag, leaving only the number and its unit.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the values into the inputs that the screen has, in order, taps Calculate, reads the result. */
    static String calculate(Activity screen, String... values) {
        // Only as many fields as values are set. calculate(screen, "") changes the first field
        // alone and leaves the others as they were.
        for (int i = 0; i < values.length; i++) {
            EditText input = screen.findViewById(INPUTS[i]);
            // Screens with fewer inputs return null for the missing ids, so extra values are
            // dropped rather than failing.
            if (input != null) {
                input.setText(values[i]);
            }
        }
        // The click runs validation and the formula synchronously, so the result can be read
        // straight afterwards.
        screen.findViewById(R.id.calculate).performClick();
        return text(screen, R.id.txt_result);
    }

    /** Picks the colour bands by their position in the spinners, taps Calculate. */
    static void bands(Activity screen, int... positions) {
        // At most six positions. The selection is applied before the click, and the screen reads
        // the bands when Calculate is tapped.
        int[] spinners = {R.id.spinner, R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4, R.id.spinner5};
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) screen.findViewById(spinners[i])).setSelection(positions[i]);
        }
        screen.findViewById(R.id.calculate).performClick();
    }

    @Test
    public void voltageUsesTheFormulaOfTheChosenRadioButton() {
        Voltage screen = open(Voltage.class);
        assertEquals("10.0 V", calculate(screen, "2", "5"));
        // Switching the radio button changes both the formula and the input labels. The next
        // calculate overwrites both fields, so earlier values do not carry over.
        screen.findViewById(R.id.r2).performClick();
        assertEquals("Power (W)", text(screen, R.id.txt));
        assertEquals("120.0 V", calculate(screen, "60", "0.5"));
        screen.findViewById(R.id.r3).performClick();
        assertEquals("20.0 V", calculate(screen, "100", "4"));
    }

    @Test
    public void currentUsesTheFormulaOfTheChosenRadioButton() {
        Current screen = open(Current.class);
        assertEquals("3.0 A", calculate(screen, "12", "4"));
        screen.findViewById(R.id.r2).performClick();
        assertEquals("5.0 A", calculate(screen, "60", "12"));
        screen.findViewById(R.id.r3).performClick();
        assertEquals("5.0 A", calculate(screen, "100", "4"));
    }

    @Test
    public void resistanceUsesTheFormulaOfTheChosenRadioButton() {
        Resistance screen = open(Resistance.class);
        assertEquals("6.0 Ω", calculate(screen, "12", "2"));
        screen.findViewById(R.id.r2).performClick();
        assertEquals("6.0 Ω", calculate(screen, "12", "24"));
        screen.findViewById(R.id.r3).performClick();
        assertEquals("6.0 Ω", calculate(screen, "24", "2"));
    }

    @Test
    public void powerUsesTheFormulaOfTheChosenRadioButtonAndLabelsItsInputs() {
        Power screen = open(Power.class);
        assertEquals("24.0 W", calculate(screen, "12", "2"));
        screen.findViewById(R.id.r2).performClick();
        assertEquals("20.0 W", calculate(screen, "2", "5"));
        screen.findViewById(R.id.r3).performClick();
        assertEquals("Voltage (V)", text(screen, R.id.txt));
        assertEquals("Resistance (Ω)", text(screen, R.id.txt1));
        assertEquals("25.0 W", calculate(screen, "10", "4"));
    }

    @Test
    public void seriesAndParallelScreensCombineTwoParts() {
        assertEquals("320.0 Ω", calculate(open(Resister_in_series.class), "100", "220"));
        assertEquals("50.0 Ω", calculate(open(Resister_in_parallel.class), "100", "100"));
        assertEquals("1.0 F", calculate(open(Capasitor_in_series.class), "2", "2"));
        assertEquals("4.0 F", calculate(open(Capasitor_in_parallel.class), "2", "2"));
        assertEquals("8.0 H", calculate(open(Inductor_in_series.class), "3", "5"));
        assertEquals("2.0 H", calculate(open(Inductor_in_parallel.class), "3", "6"));
    }

    @Test
    public void singlePhaseVoltageAndKva() {
        assertEquals("250.0 V", calculate(open(Single_voltage.class), "1000", "5", "0.8"));
        assertEquals("2.3 KVA", calculate(open(Single_KVA.class), "230", "10"));
    }

    @Test
    public void threePhaseVoltageAndKva() {
        // The expected strings are full Float.toString output, so any change in rounding or float
        // versus double arithmetic will break them.
        assertEquals("346.41016 V", calculate(open(Three_voltage.class), "3000", "10", "0.5"));
        assertEquals("6.928203 kVA", calculate(open(Three_KVA.class), "400", "10"));
    }

    @Test
    public void singlePhasePowerFlagsTheFirstEmptyFieldAndClears() {
        Single_power screen = open(Single_power.class);
        // The empty second field stops validation before parsing, so the result stays empty and
        // only edt1 carries the error.
        assertEquals("", calculate(screen, "230", "", "0.8"));
        assertNull(((EditText) screen.findViewById(R.id.edt)).getError());
        assertEquals("Please Enter Value", ((EditText) screen.findViewById(R.id.edt1)).getError().toString());
        // The same screen recovers once all three fields parse, and the earlier error does not
        // block the result.
        assertEquals("920.0 W", calculate(screen, "230", "5", "0.8"));
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(screen, R.id.txt_result));
        assertEquals("", text(screen, R.id.edt));
    }

    @Test
    public void singlePhaseCurrentAndPowerFactor() {
        assertEquals("5.0 A", calculate(open(Single_current.class), "920", "230", "0.8"));
        assertEquals("0.8", calculate(open(Single_power_factor.class), "920", "230", "5"));
    }

    @Test
    public void threePhasePowerCurrentAndPowerFactor() {
        // Three_power computes √3 · 400 · 10 · 0.8 in double and casts the result to float, which
        // prints as 5542.5625. The " W" comes from the literal after the font tag.
        assertEquals("5542.5625 W", calculate(open(Three_power.class), "400", "10", "0.8"));
        // Feeding that power back in gives 5542.5625 / (√3 · 400 · 0.8) ≈ 10. Float rounding
        // prints it as 9.999999, followed by the current unit string.
        assertEquals("9.999999 A", calculate(open(Three_current.class), "5542.5625", "400", "0.8"));
        // 5542.5625 / (√3 · 400 · 10) rounds to 0.8 as a float. Three_Power_fector appends no
        // unit, so the text is the bare number.
        assertEquals("0.8", calculate(open(Three_Power_fector.class), "5542.5625", "400", "10"));
    }

    @Test
    public void starToDeltaShowsAllThreeResultsAndClearsThem() {
        Star_to_delta screen = open(Star_to_delta.class);
        // One click fills all three result views. Only the first comes back from calculate, and
        // the other two are read separately.
        assertEquals("11.0 Ω", calculate(screen, "1", "2", "3"));
        assertEquals("5.5 Ω", text(screen, R.id.txt_result1));
        assertEquals("3.6666667 Ω", text(screen, R.id.txt_result2));
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(screen, R.id.txt_result) + text(screen, R.id.txt_result1) + text(screen, R.id.txt_result2));
    }

    @Test
    public void deltaToStar() {
        Delta_to_star screen = open(Delta_to_star.class);
        assertEquals("5.0 Ω", calculate(screen, "10", "20", "30"));
        assertEquals("3.3333333 Ω", text(screen, R.id.txt_result1));
        assertEquals("10.0 Ω", text(screen, R.id.txt_result2));
    }

    @Test
    public void hpAndKwConvertInTheChosenDirection() {
        HP_KW screen = open(HP_KW.class);
        // Only the first input is set, which is the single field HP_KW is given here. The r2 and
        // r1 clicks then check that switching back restores the first direction.
        assertEquals("7.456999 kW", calculate(screen, "10"));
        screen.findViewById(R.id.r2).performClick();
        assertEquals("13.41 HP", calculate(screen, "10"));
        screen.findViewById(R.id.r1).performClick();
        assertEquals("7.456999 kW", calculate(screen, "10"));
    }

    @Test
    public void fourBandResistorShowsValueAndTolerance() {
        Activity_4_band_resister screen = open(Activity_4_band_resister.class);
        // Positions are spinner indexes, and the comments give the colour each index is expected
        // to show. 1, 0, 2, 6 should read as 10 × 100, or 1 KΩ, at ±5%.
        bands(screen, 1, 0, 2, 6); // brown, black, red, gold
        assertEquals("1.0 KΩ", text(screen, R.id.txt_result));
        assertEquals("±5.0% tolerance", text(screen, R.id.txt_result1));
        bands(screen, 1, 0, 5, 0); // brown, black, green, brown
        assertEquals("1.0 MΩ", text(screen, R.id.txt_result));
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(screen, R.id.txt_result) + text(screen, R.id.txt_result1));
    }

    @Test
    public void fiveBandResistorShowsValueAndTolerance() {
        Activity_5_band_resister screen = open(Activity_5_band_resister.class);
        // A five-band code uses three digit bands: 4, 7, 0 with multiplier index 0 give 470,
        // printed with two decimals.
        bands(screen, 4, 7, 0, 0, 1); // yellow, violet, black, black, red
        assertEquals("470.00 Ω", text(screen, R.id.txt_result));
        assertEquals("±2.0% tolerance", text(screen, R.id.txt_result1));
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(screen, R.id.txt_result) + text(screen, R.id.txt_result1));
    }

    @Test
    public void sixBandResistorShowsValueToleranceAndTemperatureCoefficient() {
        Activity_6_band_resister screen = open(Activity_6_band_resister.class);
        bands(screen, 4, 7, 0, 2, 0, 1); // yellow, violet, black, red, brown, red
        assertEquals("47.0 KΩ", text(screen, R.id.txt_result));
        assertEquals("±1.0% tolerance", text(screen, R.id.txt_result1));
        assertEquals("50 ppm/.C temperature coefficient", text(screen, R.id.txt_result2));
    }

    @Test
    public void inductorColourCodeShowsMicrohenriesAndTolerance() {
        Activity_inductor_color_code screen = open(Activity_inductor_color_code.class);
        bands(screen, 4, 7, 0, 7); // yellow, violet, black, silver
        assertEquals("47 µH", text(screen, R.id.txt_result));
        assertEquals("±10% tolerance", text(screen, R.id.txt_result1));
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(screen, R.id.txt_result) + text(screen, R.id.txt_result1));
    }

    /**
     * Every input screen refuses an empty first field or a lone ".", and a lone "-" in the next
     * one, or "-." once the first formula is chosen.
     */
    @Test
    public void everyInputScreenFlagsTheFirstEmptyOrPartialNumberField() {
        // The screens listed must all use edt as their first input, since first.getError() is
        // dereferenced without a null check.
        Class<?>[] screens = {Voltage.class, Current.class, Resistance.class, Power.class, Resister_in_series.class,
                Resister_in_parallel.class, Capasitor_in_series.class, Capasitor_in_parallel.class,
                Inductor_in_series.class, Inductor_in_parallel.class, Single_power.class, Single_voltage.class,
                Single_current.class, Single_power_factor.class, Single_KVA.class, Three_power.class,
                Three_voltage.class, Three_current.class, Three_Power_fector.class, Three_KVA.class,
                Star_to_delta.class, Delta_to_star.class, HP_KW.class};
        for (Class<?> type : screens) {
            Activity screen = open(type.asSubclass(Activity.class));
            EditText first = screen.findViewById(R.id.edt);
            EditText second = screen.findViewById(R.id.edt1);
            // Only the first field is emptied here, so this holds whatever the other fields
            // contain.
            assertEquals(type.getSimpleName(), "", calculate(screen, ""));
            assertEquals(type.getSimpleName(), "Please Enter Value", first.getError().toString());
            // The error is cleared so that the next assertion proves the new click set it again.
            first.setError(null);
            // A lone "." matches the screens' -?\.? guard, so it is flagged instead of reaching
            // Float.parseFloat.
            assertEquals(type.getSimpleName(), "", calculate(screen, ".", "1", "1"));
            assertEquals(type.getSimpleName(), "Please Enter Value", first.getError().toString());
            if (second != null) {
                first.setError(null);
                // Two values leave the third field as "1" from the previous call. A lone "-" in
                // edt1 is caught while edt stays valid.
                assertEquals(type.getSimpleName(), "", calculate(screen, "1", "-"));
                // A null error on the first field shows that validation passed it and stopped at
                // the second.
                assertNull(type.getSimpleName(), first.getError());
                assertEquals(type.getSimpleName(), "Please Enter Value", second.getError().toString());
                // Where an r1 button exists, it is clicked so the first formula is active for the
                // "-." check. Screens without it skip the click.
                View formula = screen.findViewById(R.id.r1);
                if (formula != null) {
                    formula.performClick();
                }
                second.setError(null);
                // "-." is the longest text the guard rejects, covering both its optional parts at
                // once.
                assertEquals(type.getSimpleName(), "", calculate(screen, "1", "-.", "1"));
                assertEquals(type.getSimpleName(), "Please Enter Value", second.getError().toString());
            }
        }
    }

    /** Clear empties the inputs and the result on every input screen. */
    @Test
    public void everyInputScreenClearsItsFieldsAndResult() {
        // Single_power and Star_to_delta are not listed here, because their Clear behaviour is
        // checked in their own tests above.
        Class<?>[] screens = {Voltage.class, Current.class, Resistance.class, Power.class, Resister_in_series.class,
                Resister_in_parallel.class, Capasitor_in_series.class, Capasitor_in_parallel.class,
                Inductor_in_series.class, Inductor_in_parallel.class, Single_current.class, Single_power_factor.class,
                Single_voltage.class, Single_KVA.class, Three_power.class, Three_voltage.class, Three_current.class,
                Three_Power_fector.class, Three_KVA.class, Delta_to_star.class, HP_KW.class};
        for (Class<?> type : screens) {
            Activity screen = open(type.asSubclass(Activity.class));
            // The result is not asserted here. The call only fills the fields and result so that
            // Clear has something to empty.
            calculate(screen, "2", "4", "1");
            screen.findViewById(R.id.reset).performClick();
            // The two texts are joined, so the check passes only when both the result and the
            // first input are empty.
            assertEquals(type.getSimpleName(), "", text(screen, R.id.txt_result) + text(screen, R.id.edt));
        }
    }
}
