/*
 * Computes three-phase apparent power in kVA as √3 × voltage × current / 1000. It inflates the
 * layout named cal_res_in_series, so that layout must hold every id init looks up. Startup applies
 * the saved theme and color, then sets the title and picture from the launching intent. Calculate
 * validates two fields and writes the result. Clear empties them.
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

public class Three_KVA extends AppCompatActivity {
    ImageView imageView;
    Intent intent;
    TextView txt1,txt2,total,v,v1;
    Button calculate,clear;
    LinearLayout cal_layout,cal_layout1;
    EditText edit1,edit2;
    String image,name;
    TextView text;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // Loads the saved accent color and theme into Constant's static fields; a missing key
            // reads as 0.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
            Constant.color = pref.getInt("color", 0);
            Constant.theme = pref.getInt("theme", 0);

            // Runs before setContentView so the layout inflates with the chosen style. 0 selects
            // AppTheme, and anything else is treated as a style id.
            if (Constant.theme == 0) {
                setTheme(R.style.AppTheme);
            } else {
                setTheme(Constant.theme);
            }


        }

        setContentView(R.layout.cal_res_in_series);
        // Must come after setContentView and before the code below, which uses every field init
        // assigns.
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


        intent = getIntent();
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");



        Log.e("image",""+image);
        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // A single drawable with 5-pixel corners serves as background for both panels, so one
        // setColor tints both.
        GradientDrawable gdDefault= new GradientDrawable();
        gdDefault.setCornerRadius(5f);

        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);

        // With no saved color (0), the indigo default is applied to panels and text.
        if(Constant.color==0)
        {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));

        }
        else
        {

            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);

        }


        txt1.setText(R.string.Voltage);
        txt2.setText(R.string.Current);


        calculate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Voltage is checked before current, and only the first empty field shows an
                // error. A bare "-", "." or "-." is rejected since Float.parseFloat cannot read it.
                if(!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?"))
                {
                    if(!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?"))
                    {
                  float voltage = Float.parseFloat(edit1.getText().toString());
                    float current = Float.parseFloat(edit2.getText().toString());

                        // The cast applies to the double product before dividing by 1000f.
                        // Example: 400 V and 10 A give √3 × 4000 ≈ 6928.203, then about 6.928 kVA.
                        // Zero or negative inputs are accepted and simply give 0 or a negative
                        // result.
                        float kva = (float) (Math.sqrt(3) * voltage * current) / 1000f;

                        // The unit here is the literal " kVA", not a string resource. Because it
                        // sits outside the font tag, it takes the view's accent color while the
                        // number is black.
                        total.setText(Html.fromHtml("<font color='"+"#000000"+"'>"+ kva +"</font> kVA"));


                            // Closes the keyboard whichever of the two inputs held focus.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                             imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);

                    }
                    else
                    {
                        edit2.setError("Please Enter Value");
                    }
                }
                else
                {
                    edit1.setError("Please Enter Value");
                }

            }
        });

        //Clear

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the result and both inputs.
                total.setText("");


                edit1.setText(null);
                edit2.setText(null);

            }
        });

    }
    /**
     * Binds the two labels, two inputs, buttons, result, heading and the two panels. An id missing
     * from the layout leaves that field null.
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

        text=findViewById(R.id.text);

        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);
    }

    /**
     * Applies the accent color to the heading and the result view only.
     */
    public  void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);



    }
    /**
     * Opens an asset by name and decodes it. An open failure is only printed, leaving istr null.
     * decodeStream returns null for undecodable data, and any opened stream is closed.
     */
    private  Bitmap getBitmapFromAsset(String strName)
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

        // Inflates the shared menu; returning true shows it.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // The settings item opens this package's store page, trying the market: URI first and the
        // https URL if that has no handler. Other items go to the superclass.
        if (item.getItemId()== R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            return false;

        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }


}
