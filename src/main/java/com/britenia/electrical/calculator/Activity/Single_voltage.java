/*
 * Startup loads the saved theme and accent color before any view exists, binds the views through
 * init, and then shows the picture and title passed in the launching intent. After that the screen
 * only reacts to clicks. Calculate validates the three inputs in order, writes the voltage and
 * hides the keyboard. Clear empties the inputs and the result. The options menu opens this app's
 * store page.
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
 * Screen that takes power, current and power factor and shows V = power / (current × power
 * factor). The title and picture come from the "name" and "image" extras.
 */
public class Single_voltage extends AppCompatActivity
{
    ImageView imageView;
    Intent intent;
    TextView txt1,txt2,txt3,total,v,v1;
    Button calculate,clear;
    LinearLayout cal_layout,cal_layout1;
    EditText edit1,edit2,edit3;
    String image,name;
    private View fragmentview;
    TextView text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        {
            // Reads the saved accent color and theme into the static fields on Constant,
            // overwriting whatever another screen left there. A missing key reads as 0, which the
            // checks below treat as "nothing saved".
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
            Constant.color = pref.getInt("color", 0);
            Constant.theme = pref.getInt("theme", 0);

            // setTheme has to run before setContentView, or the inflated views miss the style. Any
            // stored value other than 0 is passed straight through as a style resource id.
            if (Constant.theme == 0) {
                setTheme(R.style.AppTheme);
            } else {
                setTheme(Constant.theme);
            }


        }

        setContentView(R.layout.cal_single_calculator);


        // init fills every view field from the layout just set. It must follow setContentView and
        // come before the title, image, color and listener code below, all of which use those
        // fields.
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

        // One drawable backs both panels, so the single setColor call in the branch below tints
        // both, with 5-pixel rounded corners.
        GradientDrawable gdDefault= new GradientDrawable();
        gdDefault.setCornerRadius(5f);

        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);

        // A stored color of 0 means none was chosen, so the panels and text fall back to the fixed
        // indigo value.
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


        txt1.setText(R.string.Power);
        txt2.setText(R.string.Current);
        txt3.setText(R.string.PowerFactor);


        calculate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Fields are checked top to bottom, and only the first empty one gets an error. A
                // lone "-", "." or "-." is refused because Float.parseFloat cannot read it.
                if(!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?"))
                {
                    if(!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?"))
                    {
                        if(!TextUtils.isEmpty(edit3.getText().toString()) && !edit3.getText().toString().matches("-?\\.?"))
                        {
                            float a = Float.parseFloat(edit1.getText().toString());
                            float b = Float.parseFloat(edit2.getText().toString());

                            float c = Float.parseFloat(edit3.getText().toString());

                            // Float division never throws. A zero current or power factor yields
                            // Infinity, or NaN if power is also 0. Example: power 1000, current 5,
                            // power factor 0.8 gives 1000 / (5 × 0.8) = 250.0.
                            float V = a/(b*c);
                            // Only the number sits inside the black font tag; the unit string
                            // after it keeps the color ChangeColor gave this view.
                            total.setText(Html.fromHtml("<font color='"+"#000000"+"'>"+V+"</font>"+getResources().getString(R.string.Vans)));


                            // Each field's window token is passed, so the keyboard closes
                            // whichever field had focus.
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
                // Resets the result and all three inputs; setText(null) leaves each field showing
                // empty text.
                total.setText("");


                edit1.setText(null);
                edit2.setText(null);
                edit3.setText(null);
            }
        });



    }


    /**
     * Binds views by id from cal_single_calculator. Any id missing from that layout leaves its
     * field null, and later calls on it throw.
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

    /**
     * Only the heading text and the result view take the accent color; labels and inputs are left
     * as the theme drew them.
     */
    public  void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);



    }


    /**
     * Opens the named file from the app's assets and decodes it. An IOException on open is only
     * printed, and istr stays null. decodeStream returns null for data it cannot decode, and the
     * stream is closed after decoding.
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

        // Inflates the shared menu resource; returning true lets it show.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // The settings item opens this app's store listing. The market: URI is tried first, and if
        // no activity handles it, the https page is opened instead. Any other item goes to the
        // default handling.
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
