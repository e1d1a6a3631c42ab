/*
 * Computes an electric current from two entered quantities and shows it with a unit suffix,
 * choosing the formula by which of three radio buttons was tapped last. onCreate applies the
 * stored theme and color, binds views through init, and fills the toolbar title and header image
 * from the launching intent's "name" and "image" extras. It then wires the buttons. Each radio tap
 * relabels the two input fields and replaces the calculate button's click listener, so only one
 * formula is live at a time. Before any tap, the listener set last in onCreate divides the first
 * field by the second, and reset clears fields and result but keeps the chosen formula.
 */
package com.britenia.electrical.calculator.Activity;

import android.annotation.SuppressLint;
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

public class Current extends AppCompatActivity {

    ImageView imageView;
    TextView txt1,txt2,total ,text,v,v1;
    EditText edit1, edit2;
    Button calculate,clear;
    RadioButton r1,r2,r3;
    private View fragmentview;
    Context context;
    Intent intent;
    String image,name;
    LinearLayout cal_layout,cal_layout1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values default to 0 when never saved, and 0 is what the code below reads as "use
        // AppTheme" and "use the fixed blue".
        SharedPreferences pref =getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color",0);
        Constant.theme= pref.getInt("theme",0);
        // The theme is set before setContentView so the inflated layout and toolbar take its
        // attributes; views created earlier would keep the old theme.
        if (Constant.theme==0)
        {
            setTheme(R.style.AppTheme);
        }else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.cal_current);
        // init must run before the lines below, which use imageView, the layouts, text and total
        // and would hit fields that are still null.
        init();
        context=this;
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // layout's toolbar; the navigation listener sends the up arrow down the same path as the
        // back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //for back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extras come from the screen that launched this activity; name becomes the title and
        // image is a path inside the app's assets.
        intent = getIntent();
        image  = intent.getStringExtra("image");
        name   = intent.getStringExtra("name");
        Log.e("image",""+name);


        getSupportActionBar().setTitle(name);
        imageView.setImageBitmap(getBitmapFromAsset(image));
        // One drawable instance is shared by both layouts, so the setColor below, though called
        // after setBackground, recolors both at once, with 5 pixel rounded corners.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        // A stored color of 0 means none was chosen, so the fixed blue is used for the backgrounds
        // and for the heading and result text.
        if (Constant.color==0)
        {
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        }else {

            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);

        }
        // Current from voltage and resistance, I = V / R. The tap relabels the inputs and installs
        // a fresh calculate listener in place of the old one, so the formula follows the last
        // radio tapped. Example: 12 and 4 give 3.0.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Voltage);
                txt2.setText(R.string.Resistance);
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A lone "-", "." or "-." is rejected here because Float.parseFloat would
                        // throw on it. An empty field gets an error mark and nothing is computed.
                        if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?"))
                        {
                            // edit1 is tested first, so when both fields are empty only the first
                            // one gets the error mark.
                            if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?"))
                            {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                // Float division does not throw: a resistance of 0 gives Infinity,
                                // or NaN when both are 0, and that text is shown as the result.
                                float result = value1 / value2;
                                // The number is wrapped in a black font tag, so it stays black
                                // while the Aans suffix after it takes the color ChangeColor gave
                                // total.
                                total.setText(Html.fromHtml("<font color='#000000'>" + result+ "</font>" +getResources().getString(R.string.Aans)));
                                // The keyboard is hidden only after a successful calculation; on
                                // an error it stays open so the field can be corrected.
                                InputMethodManager imm = (InputMethodManager) Current.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }else {
                                edit2.setError("Please Enter Value");
                            }
                        }else {
                            edit1.setError("Please Enter Value");
                        }

                    }
                });

            }
        });
        // Current from power and voltage, I = P / V, with the same listener swap. Example: 60 and
        // 12 give 5.0.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Power);
                txt2.setText(R.string.Voltage);
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?"))
                        {
                            if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?"))
                            {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                float result = value1 / value2;
                                total.setText(Html.fromHtml("<font color='#000000'>" + result+ "</font>" +getResources().getString(R.string.Aans)));
                                InputMethodManager imm = (InputMethodManager) Current.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }else {
                                edit2.setError("Please Enter Value");
                            }
                        }else {
                            edit1.setError("Please Enter Value");
                        }

                    }
                });



            }
        });
        // Current from power and resistance, I = sqrt(P / R). Example: 100 and 4 give sqrt(25) =
        // 5.0. A negative quotient makes Math.sqrt return NaN, which is shown as is.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt1.setText(R.string.Power);
                txt2.setText(R.string.Resistance);
                calculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?"))
                        {
                            if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?"))
                            {
                                float value1 = Float.parseFloat(edit1.getText().toString());
                                float value2 = Float.parseFloat(edit2.getText().toString());
                                // The float quotient is widened to double for Math.sqrt and cast
                                // back, so the result has float precision.
                                float result = (float) Math.sqrt((value1 / value2)) ;
                                total.setText(Html.fromHtml("<font color='#000000'>" + result+ "</font>" +getResources().getString(R.string.Aans)));
                                InputMethodManager imm = (InputMethodManager) Current.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                            }else {
                                edit2.setError("Please Enter Value");
                            }
                        }else {
                            edit1.setError("Please Enter Value");
                        }

                    }
                });



            }
        });

        // This listener is the one in force when the screen opens, because the radio listeners
        // above replace it only when tapped. It divides like r1 but appends a literal " A" rather
        // than the Aans string.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?"))
                {
                    if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?"))
                    {
                        float value1 = Float.parseFloat(edit1.getText().toString());
                        float value2 = Float.parseFloat(edit2.getText().toString());
                        float result = value1 / value2;
                        total.setText(Html.fromHtml("<font color='#000000'>" + result+ "</font> A" ));
                        InputMethodManager imm = (InputMethodManager) Current.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                    }else {
                        edit2.setError("Please Enter Value");
                    }
                }else {
                    edit1.setError("Please Enter Value");
                }



            }
        });



        // Reset empties the inputs and the result but keeps whichever calculate listener the last
        // radio tap installed.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);

            }
        });

    }

    /**
     * Binds the view fields from cal_current by id; findViewById returns null for an id not in
     * that layout, and onCreate would then fail on that field.
     */
    private void init() {
        imageView=findViewById(R.id.img);
        txt1 = findViewById(R.id.txt);
        txt2 = findViewById(R.id.txt1);
        total= findViewById(R.id.txt_result);
        edit1= findViewById(R.id.edt);
        edit2= findViewById(R.id.edt1);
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
     * Only the heading text and the result view follow the chosen color.
     */
    @SuppressLint("NewApi")
    public void ChangeColor(int color)
    {
        text.setTextColor(color);
        total.setTextColor(color);

    }

    /**
     * Reads an image file from the app's assets. If opening fails, the exception is printed and
     * the still-null stream is passed to decodeStream. The stream is closed only when it was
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens this app's store page and leaves result false; other items,
        // including the toolbar home arrow, go to the superclass.
        boolean result = false;
        if (item.getItemId() == R.id.action_settings) {
            String appPackageName = getPackageName();
            try {
                // The market: scheme needs an installed store app; when no activity handles it,
                // ActivityNotFoundException leads to the same page over https.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

}
