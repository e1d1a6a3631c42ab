/*
 * Computes a six-band colour-coded resistor value from six spinner selections and shows the
 * resistance, tolerance and temperature coefficient. onCreate applies the saved theme and accent
 * colour, binds views through init, fills the spinners from array resources, and wires the
 * calculate and clear buttons. On calculate, each spinner position indexes one of the lookup
 * arrays below. toResCol6Calc then combines the three digits with the multiplier, and the length
 * of the formatted result picks an ohm, kilo-ohm or mega-ohm display. Theme and colour are copied
 * from shared preferences into the shared Constant fields each time the screen is created.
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

public class Activity_6_band_resister extends AppCompatActivity {
    Spinner list1, list2, list3, list4, list5, list6;
    Button calculer, clear;
    TextView txt1, txt2, txt3, text;

	LinearLayout cal_layout, cal_layout1;
      //band colour value.
    float band1[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    //band colour multiplier.
    float mutiplier[] = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, 0.1f, 0.01f};
    //band colour for 6th band only.
    int tempCo[] = {100, 50, 15, 25, 10, 5, 1};

    //band colour for tolerance(bands).
    float tolerance[] = {1, 2, 0.5f, 0.25f, 0.1f, 0.05f, 5, 10, 20};

    String name,formattedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are read and the theme applied before setContentView, because a theme only
        // styles views inflated after it is set.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = sharedpreferences.getInt("color", 0);
        Constant.theme = sharedpreferences.getInt("theme", 0);
        // A stored theme of 0 is the getInt default, meaning none was saved, so the base app style
        // is used.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }

        setContentView(R.layout.demo_activity6);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // init must run before ChangeColor and the adapter calls below, since both use the fields
        // it binds.
        init();

        // The title comes from a string extra of the launching intent. When no such extra exists,
        // the toolbar title is null.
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

        // One drawable backs both panels, so setting its colour after setBackground still
        // recolours both. A saved colour of 0 falls back to the fixed default shade.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        if(Constant.color==0) {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));

        }else{
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);

        }

        // The first three spinners share staticAdapter1, so their positions all index band1. The
        // fourth, fifth and sixth spinners each use their own resource for multiplier, tolerance
        // and temperature coefficient.
        ArrayAdapter<CharSequence> staticAdapter1 = ArrayAdapter.createFromResource(this, R.array.band1, R.layout.support_simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> staticAdapter3 = ArrayAdapter.createFromResource(this, R.array.band3, R.layout.support_simple_spinner_dropdown_item);

        ArrayAdapter<CharSequence> staticAdapter5 = ArrayAdapter.createFromResource(this, R.array.band9, R.layout.support_simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> staticAdapter6 = ArrayAdapter.createFromResource(this, R.array.band6, R.layout.support_simple_spinner_dropdown_item);

        staticAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        staticAdapter3.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        staticAdapter5.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        staticAdapter6.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        list1.setAdapter(staticAdapter1);
        list2.setAdapter(staticAdapter1);
        list3.setAdapter(staticAdapter1);

        list4.setAdapter(staticAdapter3);

        list5.setAdapter(staticAdapter5);
        list6.setAdapter(staticAdapter6);


        calculer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int pos1 = list1.getSelectedItemPosition();
                int pos2 = list2.getSelectedItemPosition();
                int pos3 = list3.getSelectedItemPosition();
                int pos4 = list4.getSelectedItemPosition();
                int pos5 = list5.getSelectedItemPosition();

                int pos6 = list6.getSelectedItemPosition();

                float colourBand1 = band1[pos1];
                float colourBand2 = band1[pos2];
                float colourBand3 = band1[pos3];

                float multiplier = mutiplier[pos4];
                float tolerance_ = tolerance[pos5];

                int temperatureCoef = tempCo[pos6];

                // Example: digits 4, 7, 0 with multiplier 100 give 470 * 100 = 47000.
                float resistor = (toResCol6Calc(colourBand1, colourBand2, colourBand3, multiplier));
                // %.2f follows the default locale, which may use a comma as the decimal mark; the
                // replace below lets parseFloat read the value back. The string length, with its
                // two decimals, then decides the unit.
                formattedResult = String.format("%.2f", resistor);

                int size = formattedResult.length();

                float res = Float.parseFloat(formattedResult.replace(",", "."));

                // Lengths 7 to 9 cover 1000 up to 999999.99. For example, 47000 formats as
                // 47000.00 (8 characters) and shows as 47.0 KΩ.
                if ((size >= 7) & (size < 10)) {
                    // Only the number is forced black by the font tag; the unit text keeps the
                    // colour set by ChangeColor.
                    txt1.setText(Html.fromHtml("<font color='#000000'>" + res / 1000 + "</font>" +" K\u03a9"));

                } else if ((size >= 10) & (size < 25)) {
                    txt1.setText(Html.fromHtml("<font color='#000000'>" + res / 1000000 + "</font>" +" M\u03a9"));

                } else if (size < 7) {
                    txt1.setText(Html.fromHtml("<font color='#000000'>" + formattedResult+ "</font>" +" \u03a9"));

                }

                // Tolerance and temperature coefficient are shown straight from the lookups, with
                // no arithmetic. Their suffix texts come from string resources.
                txt2.setText(Html.fromHtml("<font color='#000000'>" + "\u00b1" + tolerance_ + "%" + "</font>" +getResources().getString(R.string.Tolerance1)));

                txt3.setText(Html.fromHtml("<font color='#000000'>" + temperatureCoef + "</font>" +" ppm/.C"+getResources().getString(R.string.temp)));

                // Each call passes a spinner's window token so the system can close a keyboard
                // open in this window.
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
                // Only the three result texts are blanked; the spinner selections stay as they
                // were.
                txt1.setText(null);
                txt2.setText(null);
                txt3.setText(null);
            }
        });
    }

    /**
     * Treats the three bands as hundreds, tens and units digits and scales the sum by the
     * multiplier; being static, it reads no activity state. Example: 1, 0, 0 with multiplier 1000
     * gives 100 * 1000 = 100000.
     */
    public static float toResCol6Calc(float Band1, float Band2, float Band3, float mult){
        float Final = 100.0f*Band1 + 10.0f*Band2 + Band3;
        Final=Final*mult;

        return  Final;
    }

    /**
     * Binds every view field from demo_activity6. It is called once in onCreate, right after
     * setContentView and before any field is used.
     */
    private void init(){
        list1 = findViewById(R.id.spinner);
        list2 = findViewById(R.id.spinner1);
        list3 = findViewById(R.id.spinner2);
        list4 = findViewById(R.id.spinner3);

        list5 = findViewById(R.id.spinner4);
        list6 = findViewById(R.id.spinner5);

        txt1 = findViewById(R.id.txt_result);
        txt2 = findViewById(R.id.txt_result1);
        txt3 = findViewById(R.id.txt_result2);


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
            // The settings item opens this app's store listing through the market scheme. When no
            // app handles that scheme, it falls back to the web address.
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }

        // Items other than settings are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Recolours the heading and the three result texts; the views must already be bound by init().
     */
    @SuppressLint("NewApi")
    public void ChangeColor(int color)
    {

        text.setTextColor(color);
        txt1.setTextColor(color);
        txt2.setTextColor(color);

        txt3.setTextColor(color);
    }

}
