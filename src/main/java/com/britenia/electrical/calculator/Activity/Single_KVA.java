/*
 * Screen that works out single-phase apparent power in kVA from a voltage and a current. It reuses
 * the resistor calculator layout and relabels the two inputs as voltage and current. Creation
 * reads the saved theme and accent colour into Constant, applies them, binds views in init and
 * sets the title and picture from the intent's extras. Calculate checks both fields, multiplies
 * them, scales by 1000 and shows the result; Reset clears everything.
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

public class Single_KVA extends AppCompatActivity {
    TextView text;
    ImageView imageView;
    TextView txt1, txt2, total;
    EditText edit1, edit2;
    String image;
    Button clear, calculate;
    Intent intent;
    String name;
    /**
     * Both panels share one GradientDrawable set in onCreate, so one colour call tints both.
     */
    LinearLayout cal_layout, cal_layout1;
    private View fragmentview;
    TextView textView, textView1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved 0 means no theme or colour was chosen, so defaults apply. setTheme must precede
        // setContentView, or the theme would miss the inflated views.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }

        setContentView(R.layout.cal_res_in_series);
        // Until init runs every view field is null, so it has to precede the toolbar, image and
        // colour steps below.
        init();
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
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        Log.e("image", "" + image);
        getSupportActionBar().setTitle(name);
        // A failed asset load yields a null Bitmap, which leaves the image view empty.
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // The colour is set after attaching the drawable; since both panels hold this same
        // instance, both show it. 5 is the corner radius in pixels.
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
        // The layout's own input labels are replaced with voltage and current captions.
        txt1.setText(R.string.Voltage);
        txt2.setText(R.string.Current);


        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input and a lone minus sign or point are caught before parsing, since
                // neither is a number. The voltage field is checked first, so with both blank only
                // it shows an error.
                if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                    if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                        float V = Float.parseFloat(edit1.getText().toString());
                        float I = Float.parseFloat(edit2.getText().toString());
                        // Volts times amps over 1000: 230 and 10 give 2300 / 1000 = 2.3. A zero in
                        // either field gives 0.0, and one negative value gives a negative result.
                        float answer = ((V * I) / 1000);
                        // The number stays black inside its font tag, while the literal KVA after
                        // it takes the accent colour set on total.
                        total.setText(Html.fromHtml("<font color='#000000'>" + answer + "</font> KVA"));
                        // The keyboard is hidden only once a result is shown; after an input error
                        // it remains open.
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
                edit1.setText(null);
                edit2.setText(null);
            }
        });
    }

    // reference
    private void init() {
        // Depends on setContentView having inflated the layout, or every lookup returns null.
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
        // Opens filePath from the app's assets and decodes it. A failed open is only printed,
        // leaving istr null, so decodeStream returns null instead of throwing. The stream is
        // closed after decoding if it was opened.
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
        // Returning true displays the inflated menu.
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
                // Tries the store app's market link first; if no app can handle it, the catch
                // opens the same listing on the Google Play website.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Returns false, so the item counts as unconsumed even though the store page was
            // started.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
    public void ChangeColor(int color) {
        // Colours the heading and result views; both are found in init, which must have run.
        text.setTextColor(color);
        total.setTextColor(color);
    }
}
