/*
 * Holds the app-wide accent color and theme style resource as mutable static fields that other
 * classes read and overwrite.
 */
package com.britenia.electrical.calculator.Utils;

import android.graphics.Color;

import com.britenia.electrical.calculator.R;

import java.io.Serializable;

public class Constant implements Serializable {
    public static int color = Color.parseColor("#3F51B5");
    public static int theme = R.style.AppTheme;

    public Constant() {
    }
}
