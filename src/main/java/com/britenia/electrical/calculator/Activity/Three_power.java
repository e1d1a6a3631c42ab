/*
 * Shows a three-phase power calculator on the same shared single-calculator layout. onCreate
 * applies the stored theme and accent colour through Constant, binds the views with init, and sets
 * the toolbar title and header picture from the intent's "name" and "image" extras. Calculate
 * checks voltage, current and power factor in order, then writes the product with a W suffix;
 * Clear empties the result and the inputs. The options menu's settings item opens the app's store
 * listing, trying the store app first.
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
import android.widget.TextView;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen for three-phase power. It reads line voltage, line current and power factor and shows P =
 * √3 · VL · IL · pf in W.
 */
public class Three_power extends AppCompatActivity {
    /**
     * total receives the formatted result, and together with text it is recoloured by ChangeColor;
     * txt1 to txt3 label edit1 to edit3.
     */
    TextView text,txt1,txt2,txt3,total,v1,v;
    ImageView imageView;
    EditText edit1,edit2,edit3;
    Button calculate,clear;
    LinearLayout cal_layout,cal_layout1;
    Intent intent;
    /**
     * The picture's asset path and the toolbar title both come from intent extras and are null
     * when the extra is missing.
     */
    String image,name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored values are copied into static Constant fields on every creation, so the
        // latest saved colour and theme apply each time the screen opens.
        SharedPreferences prefs =getApplicationContext().getSharedPreferences(
                "MyPrefs", MODE_PRIVATE);
        Constant.color=prefs.getInt("color",0);
        Constant.theme =prefs.getInt("theme",0);
        // A theme of 0, meaning none stored, uses AppTheme; setTheme runs before setContentView,
        // since only views inflated afterwards get the theme.
        if(Constant.theme ==0){
            setTheme(R.style.AppTheme);
        }else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_single_calculator);
        // init needs the inflated layout, because findViewById searches it, and it must run before
        // the listeners and ChangeColor, which read the fields.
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
        image=intent.getStringExtra("image");
        name=intent.getStringExtra("name");
        Log.e("image",""+image);
        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // One drawable instance is the background of both panels, so colouring it once colours
        // both; colour 0 stands for unset and maps to #3F51B5.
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

        // The label order (voltage, current, power factor) matches the order in which edit1 to
        // edit3 are parsed.
        txt1.setText(R.string.Voltage);
        txt2.setText(R.string.Current_IL);
        txt3.setText(R.string.PowerFactor);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text and a lone minus sign or point are rejected because Float.parseFloat
                // throws on either. Fields are checked in order, and only the first empty one gets
                // an error.
                if (TextUtils.isEmpty(edit1.getText().toString())||edit1.getText().toString().matches("-?\\.?")){
                    edit1.setError("Please Enter Value");
                }else {
                    if (TextUtils.isEmpty(edit2.getText().toString())||edit2.getText().toString().matches("-?\\.?")){
                        edit2.setError("Please Enter Value");
                    }else {
                        if (TextUtils.isEmpty(edit3.getText().toString())||edit3.getText().toString().matches("-?\\.?")){
                            edit3.setError("Please Enter Value");
                        }else {
                            float Vl=Float.parseFloat(edit1.getText().toString());
                            float Il=Float.parseFloat(edit2.getText().toString());
                            float pf=Float.parseFloat(edit3.getText().toString());
                            // Example: VL = 400, IL = 10, pf = 0.8 gives 1.732 · 400 · 10 · 0.8 ≈
                            // 5542.56 W.
                            float P = (float) (Math.sqrt(3)*Vl*Il*pf);
                            // The black font tag covers only the number, leaving " W" in the
                            // accent colour applied to total.
                            total.setText(Html.fromHtml("<font color='#000000'>"+P+"</font> W"));
                            // The soft keyboard is dismissed after a result is shown, while a
                            // failed check leaves it up for correction.
                            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
                        }
                    }
                }

            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);
                edit3.setText(null);
            }
        });

    }

    /**
     * The mapping edt → edit1, edt1 → edit2, edt2 → edit3 is what ties each field to voltage,
     * current or power factor in this screen.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1=findViewById(R.id.txt);
        txt2=findViewById(R.id.txt1);
        txt3=findViewById(R.id.txt2);
        total=findViewById(R.id.txt_result);
        edit1=findViewById(R.id.edt);
        edit2=findViewById(R.id.edt1);
        edit3=findViewById(R.id.edt2);
        calculate=findViewById(R.id.calculate);
        clear=findViewById(R.id.reset);
        text=findViewById(R.id.text);
        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);
    }

    public void ChangeColor(int CurrentColor) {

        text.setTextColor(CurrentColor);
        total.setTextColor(CurrentColor);
    }
    /**
     * This loads a bitmap from the assets folder. An open failure is printed and leaves istr null,
     * so decodeStream returns null; close errors are printed too.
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
        // Opens the app's store page, falling back to the web page when no store app is installed.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // This item is consumed here with a false result, and every other item is passed to
            // the superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }


}
