/*
 * Converts three star-connected resistances into the equivalent delta set. Startup applies the
 * saved theme and accent color, binds views through init, and shows the title and picture from the
 * "name" and "image" extras. Calculate checks R1, R2 and R3, then divides their shared sum of
 * pairwise products by each input in turn and writes three separate results. Clear empties all of
 * them. The menu opens this app's store page.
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

public class Star_to_delta extends AppCompatActivity
{
    ImageView imageView;
    Intent intent;
    TextView txt1,txt2,txt3,total,total1,total2,v,v1;
    Button calculate,clear;
    LinearLayout cal_layout,cal_layout1;
    EditText edit1,edit2,edit3;
    TextView text;
   String image,name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        {
            // Copies the saved color and theme into the static fields on Constant, replacing any
            // earlier values. An absent key gives 0, meaning "not set" in the checks below.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
            Constant.color = pref.getInt("color", 0);
            Constant.theme = pref.getInt("theme", 0);

            // The theme must be applied before setContentView inflates the layout. A non-zero
            // stored value is used as a style resource id.
            if (Constant.theme == 0) {
                setTheme(R.style.AppTheme);
            } else {
                setTheme(Constant.theme);
            }


        }
        setContentView(R.layout.cal_star_to_delta);


        // init must run right after setContentView: everything below, including both click
        // listeners, reads the fields it assigns.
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

        // Both panels share this single drawable, so the color set in the branch below reaches
        // both.
        GradientDrawable gdDefault= new GradientDrawable();
        gdDefault.setCornerRadius(5f);

        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);

        // 0 stands for "no color chosen", so the fixed indigo default is used for panels and text
        // alike.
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


        txt1.setText(R.string.Resistance_R1);
        txt2.setText(R.string.Resistance_R2);
        txt3.setText(R.string.Resistance_R3);


        calculate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Checked in field order, and only the first empty field is flagged. A lone "-",
                // "." or "-." is rejected because Float.parseFloat cannot parse it.
                if(!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?"))
                {
                    if(!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?"))
                    {
                        if(!TextUtils.isEmpty(edit3.getText().toString()) && !edit3.getText().toString().matches("-?\\.?"))
                        {
                            float a = Float.parseFloat(edit1.getText().toString());
                            float b = Float.parseFloat(edit2.getText().toString());

                            float c = Float.parseFloat(edit3.getText().toString());




                           // All three results share the numerator R1·R2 + R1·R3 + R2·R3: r1
                           // divides it by R1, r2 by R2 and r3 by R3. Example: 10, 20 and 30 Ω
                           // give 200 + 300 + 600 = 1100, so r1 = 110.0, r2 = 55.0 and r3 =
                           // 36.666668 as float prints it. A zero input produces Infinity or NaN
                           // instead of an exception.
                           float r1=(a*b+a*c+b*c)/a;
                            // Each number is drawn black and followed by the ohm unit string; r1,
                            // r2 and r3 go to their own result views.
                            total.setText(Html.fromHtml("<font color='"+"#000000"+"'>"+r1+"</font> "+getString(R.string.ohm)));

                            float r2=(a*b+a*c+b*c)/b;
                            total1.setText(Html.fromHtml("<font color='"+"#000000"+"'>"+r2+"</font> "+getString(R.string.ohm)));
                            float r3=(a*b+a*c+b*c)/c;
                            total2.setText(Html.fromHtml("<font color='"+"#000000"+"'>"+r3+"</font> "+getString(R.string.ohm)));


                            // Hides the keyboard using each input's token, so it closes no matter
                            // which field was focused.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);

                        }
                        else
                        {
                            edit3.setError("Please Enter Value");
                        }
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
                // All three result views and all three inputs are emptied, so no delta value from
                // an earlier run stays on screen.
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
     * Besides the views the single-result screens bind, this also binds txt_result1 and
     * txt_result2 for r2 and r3. Each id must exist in cal_star_to_delta, or the field stays null
     * and later use throws.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1=findViewById(R.id.txt);
        txt2=findViewById(R.id.txt1);
        txt3=findViewById(R.id.txt2);
        total=findViewById(R.id.txt_result);
        total1=findViewById(R.id.txt_result1);
        total2=findViewById(R.id.txt_result2);

        edit1=findViewById(R.id.edt);
        edit2=findViewById(R.id.edt1);
        edit3=findViewById(R.id.edt2);

        calculate=findViewById(R.id.calculate);
        clear=findViewById(R.id.reset);


        text=findViewById(R.id.text);


        cal_layout=findViewById(R.id.lin1);
        cal_layout1=findViewById(R.id.lin2);
    }

    /**
     * Only the heading and the first result view get the accent color. The unit text in total1 and
     * total2 keeps those views' own color.
     */
    public  void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);



    }

    /**
     * Reads an asset file into a bitmap. A failed open is printed, not rethrown, so istr can be
     * null when it reaches decodeStream. Undecodable data gives a null bitmap, and an opened
     * stream is always closed.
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

        // Inflates the shared menu; returning true makes it visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // Opens the store listing for this package through the market: scheme, falling back to the
        // https page when no activity can take the first intent. Other items use the superclass
        // handling.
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
