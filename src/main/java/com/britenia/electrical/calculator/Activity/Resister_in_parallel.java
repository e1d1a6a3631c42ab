/*
 * Screen that adds up two resistances wired in parallel from two typed values and shows the result
 * in ohms. onCreate applies the saved theme and accent colour, inflates the shared calculator
 * layout, binds views through init, titles the toolbar and loads an asset picture named by the
 * launching intent. It then wires the Calculate and Reset buttons. Saved settings pass through the
 * static fields of Constant, which this screen overwrites from preferences each time it is
 * created. The result is worked out and written only inside the Calculate listener, and nothing is
 * kept between presses.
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
import android.widget.TextView;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

public class Resister_in_parallel extends AppCompatActivity {
    TextView text;
    ImageView imageView;
    /**
     * total receives the formatted result and is emptied by Reset.
     */
    TextView txt1, txt2, total;
    EditText edit1, edit2;
    String image;
    Button clear, calculate;
    Intent intent;
    String name;
    private View fragmentview;
    /**
     * Both panels get the same GradientDrawable in onCreate, so one colour set on it tints both.
     */
    LinearLayout cal_layout, cal_layout1;
    Context context;
    TextView textView, textView1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored 0 under either key counts as no choice made, so the default theme or colour is
        // used; setTheme has to run before setContentView for the theme to reach the inflated
        // views.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }

        setContentView(R.layout.cal_res_in_series);
        // init must come before any view field is used below; until it runs imageView, text, total
        // and both layouts are null.
        init();
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        intent = getIntent();
        name = intent.getStringExtra("name");
        image = intent.getStringExtra("image");
        Log.e("image", "" + image);
        getSupportActionBar().setTitle(name);
        // If the asset cannot be opened, getBitmapFromAsset returns null and the image view is
        // left empty.
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // The drawable is attached before its colour is set; because both panels hold the same
        // instance, the later setColor still shows on both. The corner radius is in pixels.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        if (Constant.color == 0) {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        } else {
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);
        }


        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input and a lone minus sign or point are turned away before parsing, since
                // neither is a number; other negative values get through. The first field is
                // checked first, so when both are empty only it shows the error.
                if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                    if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                        float resistance1 = Float.parseFloat(edit1.getText().toString());
                        float resistance2 = Float.parseFloat(edit2.getText().toString());
                        // Product over sum: 100 and 100 give 10000 / 200 = 50.0. Float division
                        // does not throw, so a zero sum gives Infinity or NaN, for example 5 and
                        // -5 give -25 / 0 = -Infinity, and that text is shown.
                        float answer = resistance1 * resistance2 / (resistance1 + resistance2);

                        // The number sits in a black font tag, so only the ohm unit after it takes
                        // the accent colour that ChangeColor set on total. The float is joined as
                        // a string, so whole values show a trailing .0.
                        total.setText(Html.fromHtml("<font color='#000000'>" + answer + "</font>" + getString(R.string.ohm)));
                        // The keyboard is hidden only after a successful result; on a validation
                        // error it stays open for correction.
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
                total.setText("");
                // Passing null leaves each field empty.
                edit1.setText(null);
                edit2.setText(null);
            }
        });
    }

    // reference
    private void init() {
        // Every lookup needs the layout already set by setContentView; before that findViewById
        // returns null.
        imageView = findViewById(R.id.img);
        txt1 = findViewById(R.id.txt);
        txt2 = findViewById(R.id.txt1);
        total = findViewById(R.id.txt_result);
        edit1 = findViewById(R.id.edt);
        edit2 = findViewById(R.id.edt1);
        calculate = findViewById(R.id.calculate);
        clear = findViewById(R.id.reset);
        text = findViewById(R.id.text);
        cal_layout = findViewById(R.id.lin1);
        cal_layout1 = findViewById(R.id.lin2);

    }

    // image get
    private Bitmap getBitmapFromAsset(String filePath) {
        // Opens filePath inside the app's assets and decodes it. A failed open is only logged, so
        // istr stays null and decodeStream returns null rather than throwing. The stream is closed
        // after decoding whenever it was opened.
        AssetManager assetManager = getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(filePath);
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
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market link opens the store app; if no app handles it,
                // ActivityNotFoundException sends the user to the same listing on the Google Play
                // website instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Returning false reports the item as not consumed, after the store page has already
            // been launched.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Tints the heading and the result view. It is called from onCreate after init, since both
     * views are null before then.
     */
    public void ChangeColor(int color) {
        text.setTextColor(color);
        total.setTextColor(color);
    }
}
