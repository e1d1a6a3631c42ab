/*
 * Computes an inductance from four spinner selections by reusing the four-band resistor formula,
 * and shows it in µH with at most two decimals. onCreate shares the four-band layout, view ids,
 * theme set-up and string-array resources with that screen, so the two differ mainly in what
 * Calculate does with the result. The tolerance comes from the same array as on the resistor
 * screens and is printed with the same two-decimal pattern.
 */
package com.britenia.electrical.calculator.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.text.DecimalFormat;

/**
 * Inductor colour code. Two digit bands, a multiplier and a tolerance are each picked from a
 * spinner, and the inductance is shown in µH.
 */
public class Activity_inductor_color_code extends AppCompatActivity {
    /**
     * Bound in init(); list1 and list2 are the digit bands, list3 the multiplier and list4 the
     * tolerance.
     */
    Spinner list1, list2, list3, list4;
    Button calculer, clear;
    TextView txt1, txt2, text;

	LinearLayout cal_layout, cal_layout1;
      //band colour value.
    float band1[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    //band colour multiplier.
    float mutiplier[] = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, 0.1f, 0.01f};
    //band colour for tolerance(bands).
    float tolerance[] = {1, 2, 0.5f, 0.25f, 0.1f, 0.05f, 5, 10, 20};

    /**
     * Only the toolbar title is kept here; the result is formatted inside the click handler and
     * not stored.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = sharedpreferences.getInt("color", 0);
        Constant.theme = sharedpreferences.getInt("theme", 0);
        // The stored theme goes in before setContentView so the inflated layout picks it up; a
        // stored 0 means the default app theme.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }

        // Reuses the four-band resistor layout, so init() finds the same ids here.
        setContentView(R.layout.demo_activity4);

        Toolbar toolbar = findViewById(R.id.toolbar);
        init();

        // The title is the string extra that the starting screen supplied under the key shown, as
        // on the resistor screens.
        name = getIntent().getStringExtra("");
        toolbar.setTitle(name);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        // Both panels share this drawable, so the setColor call below tints both even though it
        // comes after setBackground.
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        // A stored 0 means no colour was chosen, so the fixed default colours both the panels and
        // the texts.
        if(Constant.color==0) {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));

        }else{
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);

        }

        // The entries of these resources must follow band1, mutiplier and tolerance in order, so
        // that a selected colour gives its value.
        ArrayAdapter<CharSequence> staticAdapter1 = ArrayAdapter.createFromResource(this, R.array.band1, R.layout.support_simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> staticAdapter3 = ArrayAdapter.createFromResource(this, R.array.band3, R.layout.support_simple_spinner_dropdown_item);

        ArrayAdapter<CharSequence> staticAdapter5 = ArrayAdapter.createFromResource(this, R.array.band9, R.layout.support_simple_spinner_dropdown_item);

        staticAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        staticAdapter3.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        staticAdapter5.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        list1.setAdapter(staticAdapter1);
        list2.setAdapter(staticAdapter1);

        // list3 gets the multiplier entries and list4 the tolerance entries, the same pairing the
        // click handler reads.
        list3.setAdapter(staticAdapter3);

        list4.setAdapter(staticAdapter5);


        calculer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int pos1 = list1.getSelectedItemPosition();
                int pos2 = list2.getSelectedItemPosition();
                int pos3 = list3.getSelectedItemPosition();
                int pos4 = list4.getSelectedItemPosition();

                // Spinner positions index the arrays directly, as on the resistor screens.
                float colourBand1 = band1[pos1];
                float colourBand2 = band1[pos2];

                // The two smallest multipliers give fractions: digits 4 and 7 with 0.1 give 4.7
                // µH, and with 0.01 they give 0.47 µH.
                float multiplier = mutiplier[pos3];
                float tolerance_ = tolerance[pos4];

                // Example: yellow, violet, black give 47 × 1 = 47 µH.
                float inductor = Activity_4_band_resister.toResCol4Calc(colourBand1, colourBand2, multiplier);

                // Whole numbers show without decimals, so 47 µH and ±10% rather than 47.0 and
                // 10.0.
                DecimalFormat format = new DecimalFormat("0.##");
                // No unit scaling is done, so large multipliers stay in µH: digits 4 and 7 with
                // 1000 show as 47000 µH.
                txt1.setText(Html.fromHtml("<font color='#000000'>" + format.format(inductor) + "</font>" +" \u00b5H"));
                // Tolerances keep the decimals they need, so 0.25 shows as ±0.25%. Nothing is
                // parsed back, so the locale's decimal separator needs no swap as it does on the
                // resistor screens.
                txt2.setText(Html.fromHtml("<font color='#000000'>" + "\u00b1" + format.format(tolerance_) + "%" + "</font>" +getResources().getString(R.string.Tolerance1)));

                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(list1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(list2.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(list3.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(list4.getWindowToken(), 0);

            }
        });

        clear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the result texts are emptied; the spinners keep their choices.
                txt1.setText(null);
                txt2.setText(null);
            }
        });
    }

    private void init(){
        list1 = findViewById(R.id.spinner);
        list2 = findViewById(R.id.spinner1);
        list3 = findViewById(R.id.spinner2);
        list4 = findViewById(R.id.spinner3);

        txt1 = findViewById(R.id.txt_result);
        txt2 = findViewById(R.id.txt_result1);


        calculer = findViewById(R.id.calculate);
        clear = findViewById(R.id.reset);

        text = findViewById(R.id.text);

        cal_layout = findViewById(R.id.lin1);
        cal_layout1 = findViewById(R.id.lin2);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item opens this app's store page, first through the market scheme and,
            // if no app handles it, through the web store address.
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Recolours the heading and the two result texts; the views must already be bound by init().
     */
    @SuppressLint("NewApi")
    public void ChangeColor(int color)
    {

        text.setTextColor(color);
        txt1.setTextColor(color);
        txt2.setTextColor(color);
    }

}
