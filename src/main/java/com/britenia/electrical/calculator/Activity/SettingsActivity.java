package com.britenia.electrical.calculator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridLayout;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;
import com.britenia.electrical.calculator.Utils.Methods;

/**
 * Colour theme choice. Each swatch is one of the colours that Methods.setColorTheme() knows; a
 * tap stores the colour and its theme in "MyPrefs" and rebuilds the main screen with them.
 */
public class SettingsActivity extends AppCompatActivity {
    int[] colors = {0xFF000000, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336,
            0xFFE91E63, 0xFF9C27B0, 0xFF2196F3, 0xFF4CAF50, 0xFF795548, 0xFF607D8B, 0xFF673AB7,
            0xFF3F51B5, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF8BC34A, 0xFF9E9E9E};
    GridLayout grid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on every screen, the stored theme is applied before setContentView. A stored 0
        // means none was chosen yet.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        grid = findViewById(R.id.color_grid);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (final int color : colors) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseColor(color);
                }
            });
            grid.addView(swatch);
        }
    }

    /**
     * Stores the colour and the theme that setColorTheme maps it to, then opens the main screen
     * anew, so that it and every screen after it read them.
     */
    void chooseColor(int color) {
        Constant.color = color;
        new Methods().setColorTheme();
        getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
                .putInt("color", Constant.color)
                .putInt("theme", Constant.theme)
                .commit();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
