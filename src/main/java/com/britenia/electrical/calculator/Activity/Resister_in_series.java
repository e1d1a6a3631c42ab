/*
 * Screen that adds two resistances in series and shows the sum in ohms. On creation it loads the
 * saved theme and accent colour from preferences into Constant, inflates the shared calculator
 * layout, binds the views in init and sets the toolbar title and picture from the launching
 * intent's extras. The Calculate listener checks both fields, parses them and writes the sum;
 * Reset empties the fields and the result. The overflow menu item sends the user to this app's
 * store listing.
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

public class Resister_in_series extends AppCompatActivity {
    TextView text;
    ImageView imageView;
    TextView txt1, txt2, total;
    EditText edit1, edit2;
    String image;
    Button clear, calculate;
    Intent intent;
    String name;
    private View fragmentview;
    /**
     * One GradientDrawable is shared by these two panels, so a single colour change reaches both.
     */
    LinearLayout cal_layout, cal_layout1;
    Context context;
    TextView textView, textView1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero under either key is read as unset and falls back to the defaults. The theme is
        // applied before setContentView, because a theme set after inflation does not restyle
        // views that already exist.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0);
        Constant.theme = pref.getInt("theme", 0);
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }

        setContentView(R.layout.cal_res_in_series);
        // Binds the view fields; everything below that touches imageView, text, total or the
        // panels depends on this running first.
        init();
        context = this;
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
        // A null Bitmap from a failed asset load simply leaves the image view blank.
        imageView.setImageBitmap(getBitmapFromAsset(image));

        // Colour is set on the drawable after it is attached to both panels; being the same
        // instance, both update. 5 is the corner radius in pixels.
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
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text and a bare minus sign or point are refused before Float.parseFloat, as
                // neither parses. Negative numbers are otherwise accepted. The first field is
                // tested first, so with both empty only it gets the error.
                if (!TextUtils.isEmpty(edit1.getText().toString()) && !edit1.getText().toString().matches("-?\\.?")) {
                    if (!TextUtils.isEmpty(edit2.getText().toString()) && !edit2.getText().toString().matches("-?\\.?")) {
                        float resistance1 = Float.parseFloat(edit1.getText().toString());
                        float resistance2 = Float.parseFloat(edit2.getText().toString());
                        // Plain sum: 100 and 220 give 320.0. Negative entries pass the check above
                        // and are added as typed, so 100 and -100 give 0.0.
                        float answer = resistance1 + resistance2;
                        // Only the unit after the black font tag picks up the accent colour on
                        // total; the number stays black. The float is turned into text by
                        // concatenation, so 320 shows as 320.0.
                        total.setText(Html.fromHtml("<font color='#000000'>" + answer + "</font>" + getString(R.string.ohm)));
                        // Reached only when both values parsed, so the keyboard stays up while an
                        // error is showing.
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
                // Reset clears the result and both inputs.
                total.setText("");
                edit1.setText(null);
                edit2.setText(null);
            }
        });
    }

    // image get
    private Bitmap getBitmapFromAsset(String filePath) {
        // Reads filePath from the app's assets into a Bitmap. An IOException on open is only
        // printed, leaving istr null, and decodeStream then returns null. The stream is closed
        // after decoding when it was opened.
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

    // reference
    private void init() {
        // Must be called after setContentView, since these ids only resolve once the layout is
        // inflated.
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // True keeps the inflated menu visible.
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
                // Opens the store app at this package's listing; when no app accepts the market
                // link, the catch opens the same listing on the Google Play website.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // False marks the item as unhandled even though the store page was already started.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
    public void ChangeColor(int color) {
        // Applies the accent colour to the heading and result views; it relies on init having run.
        text.setTextColor(color);
        total.setTextColor(color);
    }
}
