/*
 * Adds two capacitances typed by the user and shows the sum as the parallel total. onCreate
 * applies the saved theme and accent colour, loads a layout shared with the series capacitor
 * screen, and binds views through init. It then fills the title and diagram from the intent's name
 * and image extras. The calculate listener validates both fields, parses them as floats and writes
 * the sum; clear empties the result and both inputs. getBitmapFromAsset loads the diagram image
 * from the app's assets.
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

public class Capasitor_in_parallel extends AppCompatActivity {
    private View fragmentview;
    Context context;
    String image, name;

    TextView total, txt1, txt2,label,label1,text;
    ImageView imageView;
    EditText edit1, edit2;
    Button calculate, clear;
    Intent intent;


    LinearLayout cal_layout, cal_layout1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the inflated views pick it up. A stored 0
        // is the getInt default, meaning none was saved.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = sharedpreferences.getInt("color", 0);
        Constant.theme = sharedpreferences.getInt("theme", 0);
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        // The series capacitor screen loads this same layout, and the labels are switched to
        // capacitor text further down.
        setContentView(R.layout.cal_res_in_series);

        // init binds the fields used by ChangeColor and the listeners below, so it runs right
        // after setContentView.
        init();

        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        intent = getIntent();
        // Both values come from the launching intent; image is an asset path passed to
        // getBitmapFromAsset.
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        Log.e("image", "" + name);

        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));
        // A single drawable backs both panels, so the colour set below shows on both. A saved
        // colour of 0 selects the fixed default shade.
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

        // Replaces the layout's label texts with the capacitor input labels.
        txt1.setText(R.string.Capactior1);
        txt2.setText(R.string.Capactior2);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text, a lone minus sign and a lone point are rejected first, because
                // Float.parseFloat throws NumberFormatException on each. edit1 is checked before
                // edit2, so only one error shows at a time.
                if (!TextUtils.isEmpty(edit1.getText().toString()) && !(edit1.getText().toString().matches("-?\\.?"))) {
                    if (!TextUtils.isEmpty(edit2.getText().toString()) && !(edit2.getText().toString().matches("-?\\.?"))) {
                        float capacitance1 = Float.parseFloat(edit1.getText().toString());

                        float capacitance2 = Float.parseFloat(edit2.getText().toString());

                        // Parallel capacitances simply add: 2.5 and 4 give 6.5. A negative entry
                        // passes the check and is summed like any other value.
                        float result = capacitance1 + capacitance2;

                        // The font tag forces the number black while the suffix keeps the colour
                        // from ChangeColor. The float prints in Java's default form, so values of
                        // ten million or more appear in exponent notation.
                        total.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" +getResources().getString(R.string.Fans)));

                        // Closes the keyboard for either input once a result is shown.
                        InputMethodManager imm = (InputMethodManager)getSystemService(
                                Context.INPUT_METHOD_SERVICE);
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

        clear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the result and both inputs so the next entry starts blank.
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);

            }
        });

    }


    /**
     * Binds the view fields from cal_res_in_series. It must run after setContentView and before
     * anything uses them.
     */
    private void init(){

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


    /**
     * Recolours the heading and the result only; the two input labels keep their own colour.
     */
    public void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);

    }

    /**
     * Opens the named asset and decodes it. If opening fails, the exception is printed and
     * decoding receives a null stream. The stream is closed after decoding, and any close error is
     * only printed.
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
            // Opens the store listing through the market scheme and falls back to the web page
            // when no app can handle that scheme.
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

}
