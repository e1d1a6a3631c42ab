/*
 * Converts three delta resistances into the three equivalent star resistances and shows each with
 * the ohm sign. onCreate applies the stored theme and color, binds views through init, and takes
 * the toolbar title and header image from the launching intent. It then fixes the three input
 * labels to R12, R23 and R31. The calculate button checks the fields in order; once all pass, it
 * divides each product of two resistances by the sum of all three. Reset empties inputs and
 * results.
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

public class Delta_to_star extends AppCompatActivity {

    ImageView imageView;
    TextView txt1,txt2,txt3,total ,total1,total2 ,text,v,v1;
    EditText edit1, edit2,edit3;
    Button calculate,clear;
    Intent intent;
    String image,name;
    LinearLayout cal_layout,cal_layout1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both stored values default to 0, which selects AppTheme and the fixed blue. The theme
        // has to be set before setContentView to affect the inflated views.
        SharedPreferences pref =getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color",0);
        Constant.theme= pref.getInt("theme",0);
        if (Constant.theme==0)
        {
            setTheme(R.style.AppTheme);
        }else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_star_to_delta);
        // init must run before anything below, which uses the bound view fields.
        init();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //for back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        intent = getIntent();
        image  = intent.getStringExtra("image");
        name   = intent.getStringExtra("name");
        Log.e("image",""+image);


        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));
        // One drawable serves both layouts, so setting its color once below recolors both
        // backgrounds.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        if (Constant.color==0)
        {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        }else {

            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);

        }

        // The labels are set once because this screen has a single formula and no mode switch.
        txt1.setText(R.string.Resistance_R12);
        txt2.setText(R.string.Resistance_R23);
        txt3.setText(R.string.Resistance_R31);


        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order, and only the first empty, lone "-" or lone "." field
                // gets an error. Later fields are not checked until the earlier ones pass.
                if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?"))
                {
                    if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?"))
                    {
                        if (!TextUtils.isEmpty(edit3.getText().toString())&&!edit3.getText().toString().matches("-?\\.?"))
                        {

                            // Example with 10, 20 and 30 ohm: the sum is 60. total gets 10 x 30 /
                            // 60 = 5.0, total1 gets 10 x 20 / 60, about 3.3333333, and total2 gets
                            // 30 x 20 / 60 = 10.0. Three equal inputs of 30 give 10.0 each, a
                            // third of the delta value.
                            float value1 = Float.parseFloat(edit1.getText().toString());
                            float value2 = Float.parseFloat(edit2.getText().toString());
                            float value3 = Float.parseFloat(edit3.getText().toString());
                            // Float division does not throw: if the three values sum to 0, the
                            // results are NaN or Infinity and are shown as text.
                            float result = (value1 * value3)/(value1+value2+value3);
                            // The font tag keeps the number black; the ohm string after it takes
                            // the view's own text color.
                            total.setText(Html.fromHtml("<font color='#000000'>" + result+ "</font>" + " " +getString(R.string.ohm) ));
                            float result1 = (value1 * value2)/(value1+value2+value3);
                            total1.setText(Html.fromHtml("<font color='#000000'>" + result1+ "</font>" + " " +getString(R.string.ohm) ));
                            float result2 = (value3 * value2)/(value1+value2+value3);
                            total2.setText(Html.fromHtml("<font color='#000000'>" + result2+ "</font>" + " " +getString(R.string.ohm) ));
                            // The keyboard is hidden only once all three results are written.
                            InputMethodManager imm = (InputMethodManager) Delta_to_star.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
                        }else {
                            edit3.setError("Please Enter Value");
                        }
                    }else {
                        edit2.setError("Please Enter Value");
                    }
                }else {
                    edit1.setError("Please Enter Value");
                }



            }
        });

        // Reset clears all three results and inputs; the labels and the calculate listener stay
        // unchanged.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                total.setText("");
                total1.setText("");
                total2.setText("");
                edit1.setText(null);
                edit2.setText(null);
                edit3.setText(null);

            }
        });

    }

    /**
     * Binds the view fields from cal_star_to_delta by id. findViewById returns null for an id not
     * in that layout, so that field would stay null.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1 = findViewById(R.id.txt);
        txt2 = findViewById(R.id.txt1);
        txt3 = findViewById(R.id.txt2);
        total= findViewById(R.id.txt_result);
        total1= findViewById(R.id.txt_result1);
        total2= findViewById(R.id.txt_result2);
        edit1= findViewById(R.id.edt);
        edit2= findViewById(R.id.edt1);
        edit3= findViewById(R.id.edt2);
        calculate=findViewById(R.id.calculate);
        clear=findViewById(R.id.reset);
        text=findViewById(R.id.text);
        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);

    }

    /**
     * Only the heading and the first result take the chosen color; total1 and total2 keep the
     * color from the layout.
     */
    public void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);

    }

    /**
     * Opens the named asset and decodes it. If opening fails, the exception is printed and the
     * null stream is still passed to decodeStream. The stream is closed only if it opened.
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
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens this app's store listing and leaves result false. When no app
        // handles the market: link, it falls back to the https page. Other items go to the
        // superclass.
        boolean result = false;
        if (item.getItemId() == R.id.action_settings) {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

}
