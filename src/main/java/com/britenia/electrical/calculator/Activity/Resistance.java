/*
 * Calculates resistance in ohms from two typed values, with three radio buttons choosing the
 * formula: voltage over current, voltage squared over power, or power over current squared.
 * onCreate applies the saved theme and accent color, binds the views through init, and shows a
 * header image from assets named by the launching intent. Each radio tap changes the two input
 * labels and installs a new listener on the calculate button, so the most recently tapped button
 * decides the formula. Before any tap, calculate divides voltage by current. The clear button
 * empties the inputs and the result but leaves the chosen formula in place.
 */
package com.britenia.electrical.calculator.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class Resistance extends AppCompatActivity {
    Context context;
    Intent intent;
    RadioButton r1, r2, r3;
    TextView txt1, txt2, total, text;
    EditText edit1, edit2;
    Button calculate, clear;
    TextView v, v1;
    ImageView imageView;
    LinearLayout cal_layout;
    LinearLayout cal_layout1;
    /**
     * Name of the asset image and the toolbar title, taken in onCreate from the "image" and "name"
     * intent extras.
     */
    String image, name;
    private View fragmentview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved color and theme go into static Constant fields shared app-wide; a value of 0
        // means the key was never stored and triggers the defaults below.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = prefs.getInt("color", 0);
        Constant.theme = prefs.getInt("theme", 0);
        // The theme must be set before setContentView inflates the layout; a nonzero stored value
        // is used as a style resource id.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_resistance);

        // Called after setContentView because every lookup in init needs the layout to exist.
        init();
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so this call depends on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        intent = getIntent();
        // Each extra is null when the intent lacks it, and that value flows into setTitle and the
        // asset lookup.
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        Log.e("image", "" + name);
        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // A single drawable is shared by both panels, so the setColor calls that follow
        // setBackground still recolor both of them.
        final GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);

        // With no stored color, #3F51B5 is used for the panels and the accent text; otherwise the
        // stored color is used for both.
        if (Constant.color == 0) {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        } else {
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);
        }

        // r1 selects resistance from voltage and current; tapping it relabels the inputs and swaps
        // the calculate listener.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txt1.setText(R.string.Voltage);
                txt2.setText(R.string.Current);


                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty field or a lone "-", "." or "-." is rejected before
                        // Float.parseFloat, which would throw on each. edit1 is checked first, so
                        // at most one error appears.
                        if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                            if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                // R = V / I; 12 and 3 give 4.0. A current of 0 gives Infinity
                                // rather than an exception, or NaN when the voltage is 0 as well.
                                float result = value1 / value2;
                                // The number is forced black by the font tag, while the ohm suffix
                                // from resources follows the TextView color that ChangeColor sets.
                                total.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                                // After a result is shown the soft keyboard is hidden; both inputs
                                // share one window, so both tokens point to it.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            } else {
                                edit2.setError("Please Enter Value");
                            }
                        } else {
                            edit1.setError("Please Enter Value");
                        }
                    }
                });
            }
        });
        // r2 selects resistance from voltage and power.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Voltage);
                txt2.setText(R.string.Power);

                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                            if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                // R = V² / P; a voltage of 10 and a power of 20 give 100 / 20 =
                                // 5.0.
                                float result = value1 * value1 / value2;
                                total.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            } else {
                                edit2.setError("Please Enter Value");
                            }
                        } else {
                            edit1.setError("Please Enter Value");
                        }
                    }
                });
            }
        });
        // r3 selects resistance from power and current.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Power);
                txt2.setText(R.string.Current);


                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                            if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                // R = P / I²; 18 and 3 give 18 / 9 = 2.0. The parentheses square
                                // the current before dividing; without them the expression would
                                // be P / I × I, which just returns P.
                                float result = value1 / (value2 * value2);
                                total.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            } else {
                                edit2.setError("Please Enter Value");
                            }
                        } else {
                            edit1.setError("Please Enter Value");
                        }
                    }
                });
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                    if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                        float value1 = Float.parseFloat(edit1.getText().toString());
                        float value2 = Float.parseFloat(edit2.getText().toString());
                        float result = value1 / value2;
                        total.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                    } else {
                        edit2.setError("Please Enter Value");
                    }
                } else {
                    edit1.setError("Please Enter Value");
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the result and the inputs are emptied; the labels and the installed formula
                // stay as last selected.
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);
            }
        });
    }

    /**
     * Looks up every view this screen uses. It has to run after setContentView and before the
     * listeners or ChangeColor use these fields.
     */
    private void init() {

        imageView = findViewById(R.id.img);
        txt1 = findViewById(R.id.txt);
        txt2 = findViewById(R.id.txt1);
        total = findViewById(R.id.txt_result);
        edit1 = findViewById(R.id.edt);
        edit2 = findViewById(R.id.edt1);
        calculate = findViewById(R.id.calculate);
        clear = findViewById(R.id.reset);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        text = findViewById(R.id.text);
        cal_layout = findViewById(R.id.lin1);
        cal_layout1 = findViewById(R.id.lin2);
    }

    /**
     * Colors the heading text and the result view with the accent; the result's number stays black
     * because of its font tag.
     */
    public void ChangeColor(int color) {
        text.setTextColor(color);
        total.setTextColor(color);
    }

    /**
     * Reads the named asset and decodes it into a bitmap. An IOException on open is only printed,
     * leaving decodeStream with a null stream. An opened stream is closed after decoding, and a
     * failure to close is printed as well.
     */
    private Bitmap getBitmapFromAsset(String strName) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item opens this app's store page
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
