/*
 * Computes a voltage from two inputs using one of three formulas picked by radio buttons: I·R, P/I
 * or √(P·R). onCreate applies the saved theme and accent color and binds the views through init.
 * It takes the toolbar title and a header asset image from the launching intent, then attaches the
 * listeners. Each radio button relabels the two input captions and replaces the calculate button's
 * listener with one for its formula, so the last button tapped decides what calculate does. Until
 * one is tapped, a default listener computes I·R. Every mode reads edit1 and edit2 and writes
 * total.
 */
package com.britenia.electrical.calculator.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

public class Voltage extends AppCompatActivity {
    private View fragmentview;
    TextView text,txt1,txt2,total,v1,v;
    ImageView imageView;
    EditText edit1,edit2;
    Button calculate,clear;
    RadioButton r1,r2,r3;
    LinearLayout cal_layout,cal_layout1;
    Intent intent;
    String image,name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both preferences default to 0, meaning nothing saved: theme 0 falls back to AppTheme and
        // color 0 to the fixed blue below.
        SharedPreferences prefs =getApplicationContext().getSharedPreferences(
                "MyPrefs", MODE_PRIVATE);
        Constant.color=prefs.getInt("color",0);
        Constant.theme =prefs.getInt("theme",0);
        // setTheme must come before setContentView so the inflated views use the chosen style.
        if(Constant.theme ==0){
            setTheme(R.style.AppTheme);
        }else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_voltage);
        // init() relies on findViewById, so it only works once setContentView has inflated
        // cal_voltage.
        init();
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        intent=getIntent();
        // The image extra is an asset path for the header picture, and name becomes the toolbar
        // title.
        image=intent.getStringExtra("image");
        name=intent.getStringExtra("name");
        Log.e("image",""+name);
        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // The same drawable backs both panels, so setting its color after attaching it recolors
        // both.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        if (Constant.color==0){
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        }else {
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);
        }

        // Tapping a radio button only relabels the captions and swaps the calculate listener. The
        // current inputs and the last result stay on screen until calculate or clear is pressed.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Current);
                txt2.setText(R.string.Resistance);
                // This replaces whatever listener calculate had, because a View keeps only one
                // OnClickListener at a time.
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text and a lone minus sign or point are rejected because
                        // Float.parseFloat throws on either. The first field is checked before the
                        // second, and only one error shows at a time.
                        if (TextUtils.isEmpty(edit1.getText().toString())||edit1.getText().toString().matches("-?\\.?")){
                            edit1.setError("Please Enter Value");
                        }else {
                            if (TextUtils.isEmpty(edit2.getText().toString())||edit2.getText().toString().matches("-?\\.?")){
                                edit2.setError("Please Enter Value");
                            }else {
                                float i=Float.parseFloat(edit1.getText().toString());
                                float r=Float.parseFloat(edit2.getText().toString());
                                // Ohm's law, V = I·R: inputs 2 and 5 give 10.0.
                                float Vab=i*r;
                                // The number is forced to black by a font tag, followed by the
                                // R.string.Vans unit text in the accent color that ChangeColor
                                // gave total.
                                total.setText(Html.fromHtml("<font color='#000000'>"+Vab+"</font>"+getResources().getString(R.string.Vans)));
                                // Hides the soft keyboard once the result is shown.
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }
                        }
                    }
                });
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Power);
                txt2.setText(R.string.Current);
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same validation as the I·R mode: empty text, "-", "." or "-." stops at
                        // the first such field and marks it with an error.
                        if (TextUtils.isEmpty(edit1.getText().toString())||edit1.getText().toString().matches("-?\\.?")){
                            edit1.setError("Please Enter Value");
                        }else {
                            if (TextUtils.isEmpty(edit2.getText().toString())||edit2.getText().toString().matches("-?\\.?")){
                                edit2.setError("Please Enter Value");
                            }else {
                                float p=Float.parseFloat(edit1.getText().toString());
                                float Il=Float.parseFloat(edit2.getText().toString());
                                // V = P/I: inputs 100 and 4 give 25.0. A current of 0 gives
                                // Infinity, or NaN if power is also 0, because float division does
                                // not throw.
                                float Vab=p/Il;
                                total.setText(Html.fromHtml("<font color='#000000'>"+Vab+"</font>"+getResources().getString(R.string.Vans)));
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }
                        }
                    }
                });
            }
        });

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Power);
                txt2.setText(R.string.Resistance);
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same first-failing-field validation as the other two modes.
                        if (TextUtils.isEmpty(edit1.getText().toString())||edit1.getText().toString().matches("-?\\.?")){
                            edit1.setError("Please Enter Value");
                        }else {
                            if (TextUtils.isEmpty(edit2.getText().toString())||edit2.getText().toString().matches("-?\\.?")){
                                edit2.setError("Please Enter Value");
                            }else {
                                float p=Float.parseFloat(edit1.getText().toString());
                                float r=Float.parseFloat(edit2.getText().toString());
                                // V = √(P·R), multiplied in float, rooted in double and cast back:
                                // inputs 100 and 25 give √2500 = 50.0. A negative product gives
                                // NaN.
                                float Vab= (float) Math.sqrt(p*r);
                                total.setText(Html.fromHtml("<font color='#000000'>"+Vab+"</font>"+getResources().getString(R.string.Vans)));
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }
                        }
                    }
                });
            }
        });
        // Default handler that is active before any radio button is tapped. It computes I·R like
        // r1's handler but appends a literal " V" instead of the R.string.Vans text.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edit1.getText().toString())||edit1.getText().toString().matches("-?\\.?")){
                    edit1.setError("Please Enter Value");
                }else {
                    if (TextUtils.isEmpty(edit2.getText().toString())||edit2.getText().toString().matches("-?\\.?")){
                        edit2.setError("Please Enter Value");
                    }else {
                        float i=Float.parseFloat(edit1.getText().toString());
                        float r=Float.parseFloat(edit2.getText().toString());
                        float vab=i*r;
                        total.setText(Html.fromHtml("<font color='#000000'>"+vab+"</font> V"));
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                    }
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the result and both inputs; the selected formula and the current
                // calculate listener stay as they were.
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);
            }
        });

    }

    /**
     * Binds every view the listeners use, including the three radio buttons whose taps swap the
     * calculate handler.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1=findViewById(R.id.txt);
        txt2=findViewById(R.id.txt1);
        total=findViewById(R.id.txt_result);
        edit1=findViewById(R.id.edt);
        edit2=findViewById(R.id.edt1);
        calculate=findViewById(R.id.calculate);
        clear=findViewById(R.id.reset);
        r1=findViewById(R.id.r1);
        r2=findViewById(R.id.r2);
        r3=findViewById(R.id.r3);
        text=findViewById(R.id.text);
        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);
    }
    /**
     * Returns null when the asset cannot be opened, because the IOException is only printed and
     * BitmapFactory.decodeStream gets a null stream. The stream is closed after decoding, and a
     * failing close is also only printed.
     */
    private Bitmap getBitmapFromAsset(String strName)
    {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    /**
     * Applies the accent color to the heading text and the result; onCreate calls it with the
     * saved color or the default blue.
     */
    public void ChangeColor(int CurrentColor) {

        text.setTextColor(CurrentColor);
        total.setTextColor(CurrentColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the app's store page, falling back to the web page when no store app is installed.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Returns false after launching the store page; any other item is passed to the
            // superclass.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
