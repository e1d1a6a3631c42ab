/*
 * Collects shared string constants and a helper that dismisses the soft keyboard through the
 * system input method service.
 */
package com.britenia.electrical.calculator.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Constants {
    public static String MyPREFERENCES = "PREFS";
    public static final String FOLDER_NAME = "/WhatsApp/";
    public static final String SAVE_FOLDER_NAME = "/Status Saver/";

    public static String[] activityList = {"Voltage", "Current", "Resistance","Power","Resiser_in_series","Resister_in_parallel"};



    /**
     * The view only supplies the window token to close the keyboard on; the flags argument 0
     * passes no extra hide conditions.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
