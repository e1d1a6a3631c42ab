/*
 * Runs the home screen of an electrical calculator. It applies a saved theme and language, builds
 * a six-group expandable list of calculators, and opens the matching calculator screen when a
 * child row is tapped. A language choice, made in the first-run picker or the options menu, is
 * stored as "LANG" in the default preferences and the activity is recreated. At the end of
 * onCreate, a saved "LANG" that differs from the current configuration language is applied to the
 * resources, followed by another recreate. Each child tap uses its group and child positions
 * twice: to read a DataManager row whose image and name go into static fields, and to choose the
 * target activity.
 */
package com.britenia.electrical.calculator.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.britenia.electrical.calculator.R;
import com.britenia.electrical.calculator.Utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the drawer listener, so onNavigationItemSelected below receives taps on the
 * drawer menu.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Locale myLocale;
    /**
     * Locale_Preference names a private preference file that saveLocale writes through the static
     * editor. saverecreate writes the same Locale_KeyValue key into the default preferences
     * instead, so the two stores hold separate copies of that key.
     */
    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    /**
     * Static, so it is shared by every instance and replaced on each onCreate. saveLocale and
     * changeLocale write through it, so they depend on onCreate having created it.
     */
    private static SharedPreferences.Editor editor;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListViewAdapter;
    HashMap<String, List<String>> allChildItems;
    /**
     * These hold the group and child position of the last tapped row, set at the start of every
     * child click. Being public static, they stay readable after this instance is gone.
     */
    public static int groupos, childpos;
    /**
     * This is the child name from the DataManager row of the last tapped child.
     */
    public static String posname;
    /**
     * main_data is indexed by group position and model_data by child position, so both must keep
     * the same order as the on-screen list.
     */
    DataManager dataManager;
    List<GroupModel> main_data;
    List<ChildModel> model_data;
    ChildModel child_id;
    String child_name;
    AdView adView;
    Context context;
    /**
     * This is the image value of the last tapped child row, also passed on as the "image" extra.
     */
    public static String image;
    Class<?> myClass;
    /**
     * This is the index chosen in the first-run language dialog.
     */
    int pos;
    private ArrayList<String> parentItems = new ArrayList<String>();
    private ArrayList<Object> childItems = new ArrayList<Object>();

    /**
     * These are six localized group titles in a fixed order. Index 0 to 5 must line up with list1
     * to list6 in returnGroupedChildItems and with the group numbers tested in the child click
     * listener.
     */
    private List<String> parentHeaderInformation;


    @SuppressLint({"ResourceType", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values read 0 when nothing was saved, and a theme of 0 falls back to
        // R.style.AppTheme.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Constant.color = pref.getInt("color", 0); //0 is the default value
        Constant.theme = pref.getInt("theme", 0);
        // The theme has to be set before setContentView, otherwise the views inflated there would
        // not pick it up.
        if (Constant.theme == 0) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(Constant.theme);
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar cannot return null here because the toolbar was installed on the
        // line above.
        getSupportActionBar().setTitle(getString(R.string.title_activity_main));
        // init must run before the adapter is attached further down, since it looks up
        // expandableListView.
        init();
        showBanner();
        // context is assigned here, before DataManager is built from it.
        context = this;
        // isFirstTime marks the run as done when it is read, so the picker shows on the first
        // launch and not again, even if the app is left before a choice is made.
        if (isFirstTime()) {
            String[] singleChoiceItems = getResources().getStringArray(R.array.dialog_array);
            // Item 0 starts preselected. Indexes map 0 to "en", 1 to "de", 2 to "am", and any
            // other index to "es". For example, tapping the fourth row (index 3) stores "es".
            int itemSelected = 0;
            new AlertDialog.Builder(this)
                    .setSingleChoiceItems(singleChoiceItems, itemSelected,
                            new DialogInterface.OnClickListener() {
                                @SuppressLint("ApplySharedPref")
                                public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                                    Log.e("index", "" + selectedIndex);
                                    pos = selectedIndex;
                                    if (pos == 0) {
                                        // "LANG" is committed synchronously before recreate is
                                        // requested, so the new instance reads the choice in its
                                        // onCreate. recreate returns without stopping this
                                        // handler, so changeLocale still updates this instance's
                                        // resources.
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "en").commit();
                                        saverecreate();
                                        changeLocale("en");
                                        dialogInterface.dismiss();
                                    } else if (pos == 1) {
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "de").commit();
                                        saverecreate();
                                        changeLocale("de");
                                        dialogInterface.dismiss();
                                    } else if (pos == 2) {
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "am").commit();
                                        saverecreate();
                                        changeLocale("am");
                                        dialogInterface.dismiss();
                                    } else {
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "es").commit();
                                        saverecreate();
                                        changeLocale("es");
                                        dialogInterface.dismiss();
                                    }
                                }
                            }
                    )
                    .setCancelable(false)
                    .show();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer header is the first header view. Its background uses a fixed colour when no
        // theme is saved, and the saved Constant.color otherwise.
        View headView = navigationView.getHeaderView(0);
        side_header = headView.findViewById(R.id.header_layout);
        if (Constant.theme == 0)
            side_header.setBackgroundColor(Color.parseColor("#3F51B5"));
        else
            side_header.setBackgroundColor(Constant.color);
        navigationView.setNavigationItemSelectedListener(this);
        model_data = new ArrayList<>();
        main_data = new ArrayList<>();
        // main_data is replaced with the group rows from DataManager. The click listener indexes
        // it by group position, so it needs at least as many rows as there are list groups.
        dataManager = new DataManager(context);
        main_data = dataManager.getallgroupdata();

        // Group headers of the expandable list
        parentHeaderInformation = new ArrayList<String>();
        parentHeaderInformation.add(getResources().getString(R.string.ohm));
        parentHeaderInformation.add(getResources().getString(R.string.series));
        parentHeaderInformation.add(getResources().getString(R.string.Singlephase));
        parentHeaderInformation.add(getResources().getString(R.string.Threephase));
        parentHeaderInformation.add(getResources().getString(R.string.conversion));
        parentHeaderInformation.add(getResources().getString(R.string.colorcode));
        Log.e("sizea", "" + parentHeaderInformation.size());
        // Creating a HashMap to hold parent inner item

        allChildItems = returnGroupedChildItems();
        // The adapter gets the titles and the title-to-children map, and shows one group per title
        // in list order.
        expandableListViewAdapter = new ExpandableListAdapter(getApplicationContext(), parentHeaderInformation, allChildItems);
        expandableListView.setAdapter(expandableListViewAdapter);
        // On child item listener


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // colorCodeGroup is 5, the index of the sixth title (R.string.colorcode). That group
            // is handled separately because its screens receive the name under an empty-string key
            // and get no image.
            int pos = 6, colorCodeGroup = 5;


            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long rowId) {
                // The static position fields are written before any branching, so they reflect
                // every tap, including taps that match no launch branch.
                groupos = groupPosition;
                childpos = childPosition;
                // The group row's id selects the child rows from DataManager, and childPosition
                // then indexes them. For example, tapping the third child of group 1 reads row 2
                // of group 1's data. This assumes the database rows follow the same order as the
                // list resource.
                String id = main_data.get(groupPosition).getId();
                model_data = dataManager.getalldata(id);
                image = model_data.get(childPosition).getImage();
                posname = model_data.get(childPosition).getChild_name();
                if (groupPosition == colorCodeGroup) {
                    if (childPosition == 0) {
                        // The displayed name is found by going from group title to child list to
                        // entry. For example, group 5, child 0 gives the first entry of list6.
                        String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                        Intent in = new Intent(MainActivity.this, Activity_4_band_resister.class);
                        in.putExtra("", "" + name);
                        Log.e("pass", "" + name);
                        startActivity(in);
                    } else if (childPosition == 1) {
                        String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                        Intent in = new Intent(MainActivity.this, Activity_5_band_resister.class);
                        in.putExtra("", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                        Intent in = new Intent(MainActivity.this, Activity_6_band_resister.class);
                        in.putExtra("", "" + name);
                        startActivity(in);
                    } else if (childPosition == 3) {
                        String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                        Intent in = new Intent(MainActivity.this, Activity_inductor_color_code.class);
                        in.putExtra("", "" + name);
                        startActivity(in);
                    }
                } else if (groupPosition == 0) {
                    String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                    if (childPosition == 0) {
                        Intent in = new Intent(MainActivity.this, Voltage.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        Log.e("pass", "" + name);
                        startActivity(in);
                    } else if (childPosition == 1) {
                        Intent in = new Intent(MainActivity.this, Current.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        Intent in = new Intent(MainActivity.this, Resistance.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 3) {
                        Intent in = new Intent(MainActivity.this, Power.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    }
                } else if (groupPosition == 1) {
                    String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                    if (childPosition == 0) {
                        Intent in = new Intent(MainActivity.this, Resister_in_series.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        Log.e("pass", "" + name);
                        startActivity(in);
                    } else if (childPosition == 1) {
                        Intent in = new Intent(MainActivity.this, Resister_in_parallel.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        Intent in = new Intent(MainActivity.this, Capasitor_in_series.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 3) {
                        Intent in = new Intent(MainActivity.this, Capasitor_in_parallel.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 4) {
                        Intent in = new Intent(MainActivity.this, Inductor_in_series.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 5) {
                        Intent in = new Intent(MainActivity.this, Inductor_in_parallel.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    }
                } else if (groupPosition == 2) {
                    String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                    if (childPosition == 0) {
                        Intent in = new Intent(MainActivity.this, Single_power.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        Log.e("pass", "" + name);
                        startActivity(in);
                    } else if (childPosition == 1) {
                        Intent in = new Intent(MainActivity.this, Single_voltage.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        Intent in = new Intent(MainActivity.this, Single_current.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 3) {
                        Intent in = new Intent(MainActivity.this, Single_power_factor.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 4) {
                        Intent in = new Intent(MainActivity.this, Single_KVA.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    }
                } else if (groupPosition == 3) {
                    String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                    if (childPosition == 0) {
                        Intent in = new Intent(MainActivity.this, Three_power.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        Log.e("pass", "" + name);
                        startActivity(in);
                    } else if (childPosition == 1) {
                        Intent in = new Intent(MainActivity.this, Three_voltage.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        Intent in = new Intent(MainActivity.this, Three_current.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 3) {
                        Intent in = new Intent(MainActivity.this, Three_Power_fector.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 4) {
                        Intent in = new Intent(MainActivity.this, Three_KVA.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    }
                } else if (groupPosition == 4) {
                    String name = allChildItems.get(parentHeaderInformation.get(groupPosition)).get(childPosition);
                    if (childPosition == 0) {
                        Intent in = new Intent(MainActivity.this, Star_to_delta.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                        Log.e("name", "" + name);
                    } else if (childPosition == 1) {
                        Intent in = new Intent(MainActivity.this, Delta_to_star.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    } else if (childPosition == 2) {
                        Intent in = new Intent(MainActivity.this, HP_KW.class);
                        in.putExtra("image", "" + image);
                        in.putExtra("name", "" + name);
                        startActivity(in);
                    }
                }
                // Returning false reports the click as not consumed to the list; the screen has
                // already been launched by then.
                return false;
            }
        });


        // The editor opened here on the Locale_Preference file is the one saveLocale later commits
        // through.
        SharedPreferences sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        Configuration config = getBaseContext().getResources().getConfiguration();
        // An empty "LANG" means no language was chosen yet, and the check below then leaves the
        // configuration untouched.
        String lang = settings.getString("LANG", "");
        // The update runs only when the saved language differs from the configuration's language,
        // so once the two match, onCreate does not trigger another recreate.
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            config.locale = myLocale;
            Log.e("language", "" + lang);
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            // Recreating reloads every string, including the group titles and child lists, in the
            // newly applied language.
            recreate();
        }
    }

    /**
     * Builds a 90-dp-high banner from the com.facebook.ads library, using the placement id from
     * R.string.facebook_banner, and adds it to the facebook_rel_id container. onDestroy depends on
     * adView being created here.
     */
    private void showBanner() {
        adView = new AdView(this.getApplicationContext(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_90);
        RelativeLayout adContainer = findViewById(R.id.facebook_rel_id);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * This clears Locale_KeyValue in the default preferences, not in the Locale_Preference file
     * that saveLocale writes, and then asks for a recreate.
     */
    @SuppressLint("ApplySharedPref")
    public void saverecreate() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(Locale_KeyValue, "").commit();
        recreate();
    }

    /**
     * This depends on the static editor created in onCreate.
     */
    public void saveLocale(String lang) {
        editor.putString(Locale_KeyValue, lang);
        editor.commit();
    }

    /**
     * An empty code returns at once. Otherwise a fresh Configuration carrying only the locale is
     * applied to the base resources, and the JVM default locale is set to match.
     */
    protected void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Configuration config = new Configuration();
        Locale.setDefault(myLocale);
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        updateTexts();
        editor.commit();
    }

    private void updateTexts() {
    }


    // Creating hash map data set for child inner item
    private HashMap<String, List<String>> returnGroupedChildItems() {

        // Each of list1 to list6 becomes the child list of title 0 to 5. Since the keys are
        // localized titles, two equal titles would leave a single map entry.
        HashMap<String, List<String>> allChildItems = new HashMap<String, List<String>>();

        // Creating a list for first group items
        List<String> parent1 = new ArrayList<String>();
        String[] child1 = getResources().getStringArray(R.array.list1);
        // Copying into an ArrayList turns the fixed-size list from Arrays.asList into one that can
        // grow.
        parent1.addAll(Arrays.asList(child1));

        // Creating a list for second group items
        List<String> parent2 = new ArrayList<String>();
        String[] child2 = getResources().getStringArray(R.array.list2);
        parent2.addAll(Arrays.asList(child2));

        // Creating a list for third group items
        List<String> parent3 = new ArrayList<String>();
        String[] child3 = getResources().getStringArray(R.array.list3);
        parent3.addAll(Arrays.asList(child3));

        // Creating a list for fourth group items
        List<String> parent4 = new ArrayList<String>();
        String[] child4 = getResources().getStringArray(R.array.list4);
        parent4.addAll(Arrays.asList(child4));

        List<String> parent5 = new ArrayList<String>();
        String[] child5 = getResources().getStringArray(R.array.list5);
        parent5.addAll(Arrays.asList(child5));

        List<String> parent6 = new ArrayList<String>();
        String[] child6 = getResources().getStringArray(R.array.list6);
        parent6.addAll(Arrays.asList(child6));

        // Put all list into the main hash map
        allChildItems.put(parentHeaderInformation.get(0), parent1);
        allChildItems.put(parentHeaderInformation.get(1), parent2);
        allChildItems.put(parentHeaderInformation.get(2), parent3);
        allChildItems.put(parentHeaderInformation.get(3), parent4);
        allChildItems.put(parentHeaderInformation.get(4), parent5);
        allChildItems.put(parentHeaderInformation.get(5), parent6);

        return allChildItems;

    }

    /**
     * Set in onCreate from the drawer header and then coloured there.
     */
    LinearLayout side_header;

    /**
     * Looks up the expandable list that onCreate later gives an adapter and a child click
     * listener.
     */
    private void init() {
        expandableListView = findViewById(R.id.expand_list);
    }


    /**
     * Loads a Google Mobile Ads banner into R.id.nativeadView with a default request.
     */
    private void admob() {
        com.google.android.gms.ads.AdView mAdView = findViewById(R.id.nativeadView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // The banner made in showBanner is released with the activity that holds it.
        adView.destroy();
        // The banner is destroyed before the superclass call, while the activity still holds it.
        super.onDestroy();
    }

    /**
     * A first back press only closes an open drawer; back leaves the activity only when the drawer
     * is already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show in the action bar.
        return true;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The language items repeat the first-run flow: commit "LANG", request recreate, then
        // apply the locale. Refresh only recreates.
        if (id == R.id.english) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "en").commit();
            saverecreate();
            changeLocale("en");
        } else if (id == R.id.german) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "de").commit();
            saverecreate();
            changeLocale("de");
        } else if (id == R.id.amheric) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "am").commit();
            saverecreate();
            changeLocale("am");
        } else if (id == R.id.spanish) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("LANG", "es").commit();
            saverecreate();
            changeLocale("es");
        } else if (id == R.id.Refresh) {
            recreate();
        }


        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returning true shows the tapped item as selected. Home and any unmatched id close the drawer
     * and return true. Share, rate, settings, feedback and exit return false and leave the drawer
     * as it is.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } else if (id == R.id.recommand) {
            // Shares a plain-text store link built from this app's package name, through a
            // chooser.
            final String shareappPackageName = getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out Electric Calculation App at: https://play.google.com/store/apps/details?id=" + shareappPackageName);
            startActivity(Intent.createChooser(sendIntent, "Share via"));

            return false;

        } else if (id == R.id.nav_rate) {
            final String appPackageName = getPackageName();
            try {
                // The market: scheme is tried first. If no app handles it,
                // ActivityNotFoundException is thrown and the same page opens as a web address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
            return false;
        } else if (id == R.id.nav_feedback) {
            // The feedback mail carries the app version in its subject and the SDK level plus the
            // screen size in pixels in its body.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = info.versionName;
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type asks the chooser for apps that send email.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_SUBJECT, "Electric Calculation" + version);
            i.putExtra(Intent.EXTRA_TEXT, "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height  :" + height + "px\n Display Width  :" + width + "px" + "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
            startActivity(Intent.createChooser(i, "Send Email"));
            return false;
        } else if (id == R.id.nav_exit) {
            // This finishes only this activity, not the whole task.
            finish();
            return false;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Uses this activity's own preference file. The first call finds no "RanBefore", commits true
     * and returns true; every later call returns false.
     */
    private boolean isFirstTime() {
        boolean ranBefore;
        boolean isFirstRun = true;
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        } else {
            isFirstRun = false;
        }
        return isFirstRun;
    }


}
