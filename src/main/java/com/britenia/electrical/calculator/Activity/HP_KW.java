/*
 * Converts one entered value between horsepower and kilowatts and shows it under an asset image,
 * with a title taken from the launching intent. onCreate loads the saved theme and color into the
 * shared Constant fields and inflates the layout. init then binds every view, and after that the
 * buttons are wired. The two radio buttons do no arithmetic themselves. Each one replaces the
 * calculate button's listener, so the conversion that runs is the one set by the last radio click,
 * or horsepower to kilowatts before any click. Clear only empties the fields and leaves that
 * choice in place.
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
import android.view.MenuInflater;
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

public class HP_KW extends AppCompatActivity {
    LinearLayout cal_layout;
    LinearLayout cal_layout1;
    TextView v,v1,txt1;
    String image,name;
    TextView total;
    EditText edit1;
    Button calculate,clear;
    Intent intent;
    ImageView imageView;
    RadioButton r1,r2;
    TextView text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are copied into Constant's shared static fields, and 0 stands for "nothing
        // saved" in each.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        // A saved theme is used as a style resource id. It must be set before setContentView,
        // because a theme only affects views inflated after it.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_hp);
        // init has to run before anything below touches a view field, or those fields are still
        // null.
        init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Showing Back Icon on ToolBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        intent=getIntent();
        image=intent.getStringExtra("image");
        name=intent.getStringExtra("name");
        Log.e("image",""+image);
        getSupportActionBar().setTitle(name);
        // The "image" extra is a path inside the APK's assets, and getBitmapFromAsset opens it
        // from there.
        imageView.setImageBitmap(getBitmapFromAsset(image));
        // One drawable instance backs both panels, so setting its color after setBackground still
        // recolors both.
        final GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        // A stored color of 0 counts as unset and falls back to #3F51B5, for both the panels and
        // the text tint.
        if(Constant.color == 0){
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        }else
        {
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);
        }


        // Selecting this mode installs a listener that multiplies by 0.745699872, the same as the
        // default listener set further down; 2 HP gives about 1.4914 kW.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty field or a lone minus sign or point is stopped here.
                        // Float.parseFloat would throw on either.
                        if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?")) {

                            // The float input is widened to double for the multiply, then
                            // narrowed back to float.
                            float kw=(float)(0.745699872*Float.parseFloat(edit1.getText().toString()));
                            // Only the number is forced to black, and the unit keeps the tint that
                            // ChangeColor gave the result view.
                            total.setText(Html.fromHtml("<font color='#000000'>" +kw+ "</font>"+" kW"));
                            // Hides the soft keyboard once a result is shown.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);

                        } else {
                            edit1.setError("Please Enter Value");
                        }
                    }
                });
            }
        });

        // Selecting this mode installs a listener that multiplies by 1.341 and labels the result
        // HP; 10 entered gives 13.41 HP.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?")) {

                            float hp=(float)(1.341*Float.parseFloat(edit1.getText().toString()));
                            total.setText(Html.fromHtml("<font color='#000000'>" +hp+ "</font>"+" HP"));
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);

                        } else {
                            edit1.setError("Please Enter Value");
                        }
                    }
                });
            }
        });
        // Installed first, so calculate converts horsepower to kilowatts until a radio button is
        // clicked.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?")) {

                    float kw=(float)(0.745699872*Float.parseFloat(edit1.getText().toString()));
                    total.setText(Html.fromHtml("<font color='#000000'>" +kw+ "</font>"+" kW"));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);

                } else {
                    edit1.setError("Please Enter Value");
                }
            }
        });

        // Resets only the text, and the conversion chosen by the radio buttons stays active.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                total.setText("");
                edit1.setText(null);
            }
        });


    }

    /**
     * Binds the cal_hp views by id, and findViewById leaves a field null if its id is not in the
     * inflated layout.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1=findViewById(R.id.txt1);
        total=findViewById(R.id.txt_result);
        edit1=findViewById(R.id.edt);

        calculate=findViewById(R.id.calculate);
        clear=findViewById(R.id.reset);

        r1=findViewById(R.id.r1);
        r2=findViewById(R.id.r2);
        text=findViewById(R.id.text);
        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);
    }
    /**
     * Tints the symbol label and the result text with the chosen theme color.
     */
    public void ChangeColor(int Symbol_Color) {
        text.setTextColor(Symbol_Color);
        total.setTextColor(Symbol_Color);
    }



    /**
     * Opens the named asset and decodes it. If open throws an IOException, the exception is
     * printed and decoding still runs with a null stream. The stream is closed only when it was
     * opened.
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


//menu icon

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu into the toolbar.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item opens this app's store page. It tries the market: link first and, when
        // no app can handle it, catches ActivityNotFoundException and opens the web link instead.
        if (item.getItemId() == R.id.action_settings) {


            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            // Returns false even though the click was handled here.
            return false;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
