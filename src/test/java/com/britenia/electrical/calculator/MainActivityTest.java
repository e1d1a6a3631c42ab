/*
 * Robolectric tests of the launcher screen. They check that its expandable list matches the
 * bundled database, that each child opens its own calculator screen, that each drawer entry and
 * menu sends the expected intent, and that rating falls back to the web page. start() is shared
 * with the language and settings tests. Started intents are read with getNextStartedActivity(),
 * which takes the next recorded start, so each check uses up one launch in call order.
 */
package com.britenia.electrical.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.britenia.electrical.calculator.Activity.*;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Group titles in display order, exactly as the adapter returns them, including the leading
     * space of the first.
     */
    static final String[] GROUPS = {" Ω", "Series and Parallel", "Single Phase", "Three Phase", "Conversion", "Colour Code"};

    /** Starts the launcher; a stored language rebuilds it once, so the rebuilt one is returned. */
    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // When a language is stored, setup() triggers one rebuild; idling lets it finish so the
        // controller returns the rebuilt screen.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Also the README's start command: prints what the main screen shows. */
    @Test
    public void mainScreenListsTheSixGroupsFromTheBundledDatabase() {
        MainActivity main = start();
        ExpandableListView shown = main.findViewById(R.id.expand_list);
        ExpandableListAdapter list = shown.getExpandableListAdapter();
        assertEquals(6, shown.getChildCount()); // laid out on screen, beside the banner
        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        assertEquals("Electrical Calculator", main.getSupportActionBar().getTitle());
        // Children per group, e.g. 6 for Series and Parallel, matching the six screens listed for
        // that group in the next test.
        int[] children = {4, 6, 5, 5, 3, 4};
        // A separate DataManager on the same context reads the stored rows, so the adapter can be
        // checked against the database and not only against fixed counts.
        DataManager database = new DataManager(main);
        List<GroupModel> groups = database.getallgroupdata();
        assertEquals(6, groups.size());
        assertEquals(6, list.getGroupCount());
        for (int g = 0; g < 6; g++) {
            System.out.println("  " + list.getGroup(g));
            for (int c = 0; c < list.getChildrenCount(g); c++) {
                System.out.println("      " + list.getChild(g, c));
            }
            assertEquals(GROUPS[g], list.getGroup(g));
            assertEquals(children[g], list.getChildrenCount(g));
            // Rows are fetched by each group's database id, not by its list index, and must match
            // the adapter's child count.
            assertEquals(children[g], database.getalldata(groups.get(g).getId()).size());
        }
    }

    @Test
    public void tappingEachChildOpensItsScreenWithItsNameAndPicture() {
        // Rows follow the group order and columns follow the child order, so screens[g][c] is the
        // screen that child (g, c) must open.
        Class<?>[][] screens = {
                {Voltage.class, Current.class, Resistance.class, Power.class},
                {Resister_in_series.class, Resister_in_parallel.class, Capasitor_in_series.class,
                        Capasitor_in_parallel.class, Inductor_in_series.class, Inductor_in_parallel.class},
                {Single_power.class, Single_voltage.class, Single_current.class, Single_power_factor.class, Single_KVA.class},
                {Three_power.class, Three_voltage.class, Three_current.class, Three_Power_fector.class, Three_KVA.class},
                {Star_to_delta.class, Delta_to_star.class, HP_KW.class},
                {Activity_4_band_resister.class, Activity_5_band_resister.class, Activity_6_band_resister.class,
                        Activity_inductor_color_code.class}};
        MainActivity main = start();
        ExpandableListView list = main.findViewById(R.id.expand_list);
        for (int g = 0; g < screens.length; g++) {
            // Only children of an expanded group have a flat list position, and the click goes
            // through that flat index.
            list.expandGroup(g);
            for (int c = 0; c < screens[g].length; c++) {
                String name = (String) list.getExpandableListAdapter().getChild(g, c);
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                list.performItemClick(null, flat, c);
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[g][c].getName(), intent.getComponent().getClassName());
                // The screen is built from the intent the main screen sent, so it reads the same
                // extras the app passes.
                AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(screens[g][c].asSubclass(Activity.class), intent).setup().get();
                Toolbar toolbar = screen.findViewById(R.id.toolbar);
                assertEquals(name, toolbar.getTitle());
                // Colour-code screens (group 5) get their name under the empty extra key and are
                // not checked for a picture; all other screens must show a decoded bitmap in
                // R.id.img.
                if (g == 5) {
                    assertEquals(name, intent.getStringExtra(""));
                } else {
                    ImageView picture = screen.findViewById(R.id.img);
                    // The child's name is the failure message, so a missing picture names its
                    // screen.
                    assertNotNull(name, ((BitmapDrawable) picture.getDrawable()).getBitmap());
                }
            }
        }
    }

    @Test
    public void drawerEntriesShareRateOpenSettingsMailFeedbackAndExit() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open closes it; the close animates, so time is advanced, the slide
        // is completed on the next frame, and queued work is run before checking.
        main.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // the slide ends on the next frame
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The back press only closed the drawer and did not end the screen.
        assertFalse(main.isFinishing());

        main.onNavigationItemSelected(menu.findItem(R.id.recommand));
        // Share goes through a chooser, so the real send intent is inside EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.britenia.electrical.calculator"));

        main.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        // Without activity checking the market link is recorded as started.
        assertEquals("market://details?id=com.britenia.electrical.calculator",
                shadowOf(main).getNextStartedActivity().getDataString());

        main.onNavigationItemSelected(menu.findItem(R.id.nav_setting));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onNavigationItemSelected(menu.findItem(R.id.nav_feedback));
        // Feedback is likewise wrapped in a chooser intent.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Electric Calculation1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.onNavigationItemSelected(menu.findItem(R.id.nav_exit));
        // Exit finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity main = start();
        String page = "https://play.google.com/store/apps/details?id=com.britenia.electrical.calculator";
        // With checking on, starting an intent that no activity resolves fails. Only the web page
        // is registered, so the market link cannot start and the rate entry must open the page
        // instead.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_rate));
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void menusOfferTheLanguagesAndTheRateLink() {
        MainActivity main = start();
        RoboMenu menu = new RoboMenu(main);
        // The menu is inflated into a RoboMenu so that items can be looked up without a real
        // toolbar.
        main.onCreateOptionsMenu(menu);
        for (int id : new int[]{R.id.english, R.id.german, R.id.amheric, R.id.spanish, R.id.Refresh}) {
            assertNotNull(menu.findItem(id));
        }

        // A calculator screen reads its name and image from these two extras.
        Intent intent = new Intent().putExtra("name", "Voltage").putExtra("image", "voltage.png");
        Activity screen = Robolectric.buildActivity(Voltage.class, intent).setup().get();
        RoboMenu rate = new RoboMenu(screen);
        screen.onCreateOptionsMenu(rate);
        // On calculator screens the action_settings entry opens the store's rate link, not the
        // settings screen.
        screen.onOptionsItemSelected(rate.findItem(R.id.action_settings));
        assertEquals("market://details?id=com.britenia.electrical.calculator",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
