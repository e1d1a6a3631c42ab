/*
 * Adds two entered inductances in series, L1+L2, and shows the total with a unit string. It reuses
 * the cal_res_in_series layout and relabels its captions for inductors. onCreate loads the saved
 * theme and color into the shared Constant fields and inflates the layout. It then binds views
 * through init and wires calculate and clear. An asset image and a title come from the launching
 * intent.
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
import android.widget.TextView;

import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

public class Inductor_in_series extends AppCompatActivity {
    LinearLayout cal_layout;
    LinearLayout cal_layout1;
    TextView v,v1,txt1,txt2;
    String image,name;
    TextView total;
    EditText edit1,edit2;
    Button calculate,clear;
    Context context;
    ImageView imageView;
    private View fragmentview;
    Intent intent;
    TextView text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // For both keys 0 means nothing was saved, and the values go into Constant's shared static
        // fields.
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        // The theme must be set before the layout is inflated below, or the views will not pick it
        // up.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        super.setContentView(R.layout.cal_res_in_series);

        // init must run before any view field is used, or those fields are still null.
        init();

        context=this;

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
        // The "image" extra names a file in the APK's assets.
        imageView.setImageBitmap(getBitmapFromAsset(image));
        // One drawable backs both panels, so coloring it after setBackground still recolors both.
        final GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(5);
        cal_layout.setBackground(gdDefault);
        cal_layout1.setBackground(gdDefault);
        // A stored color of 0 counts as unset and falls back to #3F51B5.
        if(Constant.color == 0){
            gdDefault.setColor(Color.parseColor("#3F51B5"));
            ChangeColor(Color.parseColor("#3F51B5"));
        }else
        {
            ChangeColor(Constant.color);
            gdDefault.setColor(Constant.color);
        }

        // The shared layout's captions are replaced with inductor labels here.
        txt1.setText(R.string.Inductor1);
        txt2.setText(R.string.Inductor2);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // edit1 is checked before edit2, so only the first failing field gets an error.
                // Only empty text or a lone minus sign or point is stopped before parseFloat.
                if (!TextUtils.isEmpty(edit1.getText().toString())&&!edit1.getText().toString().matches("-?\\.?")) {
                    if (!TextUtils.isEmpty(edit2.getText().toString())&&!edit2.getText().toString().matches("-?\\.?")) {

                        float inductance1=Float.parseFloat(edit1.getText().toString());
                        float inductance2=Float.parseFloat(edit2.getText().toString());
                        // A plain float sum, so 2 and 3 give 5.0, which Float's string form prints
                        // with a trailing ".0". Negative input is accepted and added as is.
                        float total1=inductance1+inductance2;
                        // Only the number is black, and the unit string keeps the result view's
                        // ChangeColor tint.
                        total.setText(Html.fromHtml("<font color='#000000'>" +total1+"</font>"+getResources().getString(R.string.Hans)));
                        // Hides the soft keyboard after a result is shown.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);

                    }
                    else {
                        edit2.setError("Please Enter Value");
                    }
                }
                else {
                    edit1.setError("Please Enter Value");
                }
            }
        });



        // Empties the result and both inputs.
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
     * txt1 and txt2 are bound to the ids txt and txt1, so each field name is one step off from its
     * id.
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
     * Tints the symbol label and the result text with the chosen theme color.
     */
    public void ChangeColor(int Symbol_Color) {
        text.setTextColor(Symbol_Color);
        total.setTextColor(Symbol_Color);
    }



    /**
     * Opens and decodes the named asset. An IOException from open is printed, and decoding still
     * runs with a null stream, which is closed only if it was opened.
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item opens this app's store listing. It tries the market: link first and
        // falls back to the web link when no app handles it.
        if (item.getItemId() == R.id.action_settings) {


            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            // Returns false even though the item was handled.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

}
