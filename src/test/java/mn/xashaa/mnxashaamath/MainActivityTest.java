/*
 * Robolectric tests that start MainActivity from the manifest's launch intent and check the advert
 * tabs, the tab buttons, the detail and theory screens, connectivity handling and the drawer menu.
 * Data reaches the app only through seed, which rewrites the "data" node of the FirebaseDatabase
 * singleton; listeners hear of it through posts to the main looper, so tests idle that looper
 * after a write. Rows are read through row, which lays the list out again so new data is bound
 * before any view is inspected.
 */
package mn.xashaa.mnxashaamath;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import mn.xashaa.mnxashaamath.adapter.ViewPagerAdaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Its package manager supplies the launch intent, and its connectivity and permission state
     * are driven through shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabsListTheirOwnTypesAndHideEmptyImages() {
        // Type 4 must land in no tab; an empty imageURL must hide the row's image (A1 gives GONE)
        // and a non-empty one show it (A2 gives VISIBLE).
        seed(ad(1, "A1", ""), ad(1, "A2", "file:///sdcard/a2.png"), ad(2, "B1", ""), ad(3, "C1", ""), ad(4, "D1", ""));
        // No idle is needed here: the assertions below show that setup() has already run the
        // posted data delivery.
        MainActivity activity = launch().get();

        assertEquals(Arrays.asList("A1", "A2"), titles(activity, 0));
        assertEquals(Arrays.asList("B1"), titles(activity, 1));
        assertEquals(Arrays.asList("C1"), titles(activity, 2));
        assertEquals(View.GONE, row(list(activity, 0), 0).findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, row(list(activity, 0), 1).findViewById(R.id.imageView).getVisibility());
        assertEquals("A2 text", ((TextView) row(list(activity, 0), 1).findViewById(R.id.descriptionTextView)).getText().toString());
        // getLatestDialog must be non-null, so launch shows some dialog; by the time data is bound
        // it must no longer be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabButtonSwitchesPageAndHighlightsIt() {
        MainActivity activity = launch().get();
        // button3 maps to pager index 2.
        activity.findViewById(R.id.button3).performClick();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        int[] indicators = {R.id.indicator1, R.id.indicator2, R.id.indicator3};
        for (int i = 0; i < 3; i++) {
            // Only i = 2 takes the #84d2ee text color and a visible indicator; the other two
            // buttons stay white with indicators GONE.
            assertEquals(Color.parseColor(i == 2 ? "#84d2ee" : "#ffffff"), ((Button) activity.findViewById(buttons[i])).getCurrentTextColor());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, activity.findViewById(indicators[i]).getVisibility());
        }
    }

    @Test
    public void changeUnderDataReplacesTabsUntilDestroyed() {
        seed(ad(1, "A1", ""), ad(2, "B1", ""));
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // Puts the screen in its connected state, as the connectivity test shows this call doing,
        // before the data changes underneath it.
        activity.changeTextStatus(true);
        // Rewrites the whole node: tabs must replace their lists rather than append, so tab 1 ends
        // up empty.
        seed(ad(1, "N1", ""), ad(3, "N3", ""));
        // Delivery is posted to the main looper, so nothing changes on screen until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("N1"), titles(activity, 0));
        assertEquals(new ArrayList<String>(), titles(activity, 1));
        assertEquals(Arrays.asList("N3"), titles(activity, 2));

        // Kept from before destroy: once destroyed the activity must stop listening, so this list
        // keeps its single N1 row after the next write.
        RecyclerView tab1 = list(activity, 0);
        controller.pause().stop().destroy();
        seed(ad(1, "L1", ""), ad(1, "L2", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab1.getAdapter().getItemCount());
    }

    @Test
    public void rowTapOpensDetailWhichShowsItAndGoesBack() {
        // Two type 2 ads; tapping row 1 of tab index 1 must open B2, not B1.
        seed(ad(2, "B1", ""), ad(2, "B2", ""));
        MainActivity activity = launch().get();
        row(list(activity, 1), 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetialActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the detail screen sees exactly the extras
        // MainActivity put into it.
        DetialActivity detail = Robolectric.buildActivity(DetialActivity.class, intent).setup().get();
        // The title appears twice, in the header and the body; the description comes from ad()'s
        // title + " text".
        assertEquals("B2", text(detail.findViewById(R.id.textDetail)));
        assertEquals("B2", text(detail.findViewById(R.id.titleTextView)));
        assertEquals("B2 text", text(detail.findViewById(R.id.descTextView)));
        detail.findViewById(R.id.backButton).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void connectivityChangeWhileInFrontSwitchesStatusAndLoads() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: launch must show internet_status and hide the pager.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        seed(ad(1, "A1", ""));
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.internet_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Paused while the network comes up, so the next broadcast must leave the pager hidden.
        controller.pause();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());

        // After resume the same broadcast switches the screen over: status hidden, pager shown and
        // A1 loaded.
        controller.resume();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.internet_status).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals(Arrays.asList("A1"), titles(activity, 0));
    }

    @Test
    public void drawerOpensShowsHeadersExpandsTopicsAndRunsActions() {
        MainActivity activity = launch().get();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        // settle runs the drawer's slide, because without frames the drawer would never reach the
        // open state.
        activity.findViewById(R.id.imageMenuIcon).performClick();
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.fragment_navigation_drawer);
        // Section headers sit inside rows 0 and 3; rows between them keep their header part GONE.
        assertEquals("АПП - ЫН ЦЭС", text(row(drawer, 0).findViewById(R.id.headerTextView)));
        assertEquals(View.GONE, row(drawer, 1).findViewById(R.id.headerLinear).getVisibility());
        assertEquals("ҮНДСЭН ЦЭС", text(row(drawer, 3).findViewById(R.id.headerTextView)));

        View entry4 = row(drawer, 4);
        ViewGroup topics = (ViewGroup) entry4.findViewById(R.id.subLinear);
        // Entry 4 has topics: the first tap shows its nine topic rows and makes its label bold,
        // and the second tap hides them again.
        entry4.findViewById(R.id.parentLinear).performClick();
        assertEquals(View.VISIBLE, topics.getVisibility());
        assertEquals(9, topics.getChildCount());
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) entry4.findViewById(R.id.menuTextView)).getTypeface());
        entry4.findViewById(R.id.parentLinear).performClick();
        assertEquals(View.GONE, topics.getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        // Entry 1 starts a chooser that wraps a plain-text ACTION_SEND.
        row(drawer, 1).findViewById(R.id.parentLinear).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // Without CALL_PHONE, entry 2 only asks for it with request code 200; the permission
        // request is the only activity started, as the assertNull after it shows.
        row(drawer, 2).findViewById(R.id.parentLinear).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(200, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Once the permission is granted, the same tap must place an ACTION_CALL to the fixed
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row(drawer, 2).findViewById(R.id.parentLinear).performClick();
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+976 00000000", call.getData().toString());

        // Entry 0 only closes the drawer.
        row(drawer, 0).findViewById(R.id.parentLinear).performClick();
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void topicTapOpensTheoryWhichLoadsItsPageAndGoesBack() {
        MainActivity activity = launch().get();
        View entry4 = row((RecyclerView) activity.findViewById(R.id.fragment_navigation_drawer), 4);
        // Entry 4 is expanded first, then its ninth topic (child 8) is tapped inside subLinear.
        entry4.findViewById(R.id.parentLinear).performClick();
        ((ViewGroup) entry4.findViewById(R.id.subLinear)).getChildAt(8).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TheoryActivity.class.getName(), intent.getComponent().getClassName());
        TheoryActivity theory = Robolectric.buildActivity(TheoryActivity.class, intent).setup().get();
        assertEquals("Логарифм", text(theory.findViewById(R.id.titleTextView)));
        assertEquals("file:///android_asset/html/logapifm.htm", shadowOf((android.webkit.WebView) theory.findViewById(R.id.webView)).getLastLoadedUrl());
        theory.findViewById(R.id.backButton).performClick();
        assertTrue(theory.isFinishing());
    }

    @Test
    public void everyTopicHasItsOwnPageInTheAssets() throws Exception {
        // Every index 0 to 11, as FragmentDrawer lists them; each topic's html/<subName> asset
        // must exist and contain the topic's title as an h1.
        for (int index = 0; index < 12; index++) {
            for (NavDrawerItem topic : new NavDrawerItem(index, "", 0).getSubItems()) {
                try (Scanner page = new Scanner(app.getAssets().open("html/" + topic.getSubName()), "UTF-8")) {
                    // With \A as the delimiter, next() returns the whole stream as one token; the
                    // subName serves as the failure message.
                    assertTrue(topic.getSubName(), page.useDelimiter("\\A").next().contains("<h1>" + topic.getTitle() + "</h1>"));
                }
            }
        }
    }

    /** Starts the activity that the manifest's launch intent names, as the launcher does. */
    private ActivityController<MainActivity> launch() {
        // Taken from the manifest, so the test fails if the launcher activity is anything but
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as each drawn frame would. */
    private static void settle(DrawerLayout drawerLayout) {
        // Sixty 16 ms steps, about 960 ms in all, cover the slide; each computeScroll moves the
        // drawer one step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdvertisementItem ad(int type, String title, String imageURL) {
        AdvertisementItem item = new AdvertisementItem();
        item.setType(type);
        item.setTitle(title);
        // Always the title plus " text", so B2 gives "B2 text", which the detail test checks.
        item.setDescription(title + " text");
        item.setImageURL(imageURL);
        return item;
    }

    private static void seed(AdvertisementItem... items) {
        // The list is written as a JSON array, so children come back keyed "0", "1" and so on in
        // argument order.
        FirebaseDatabase.getInstance().getReference().child("data").setValue(Arrays.asList(items));
    }

    private static RecyclerView list(MainActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Each tab fragment's root view is its list; tab runs from 0 to 2.
        return (RecyclerView) ((ViewPagerAdaper) pager.getAdapter()).getItem(tab).getView();
    }

    /** Lays the list out again where it stands, so that changed data is bound, and returns a row. */
    private static View row(RecyclerView list, int position) {
        // Same size and place as now, both EXACTLY, so the pass rebinds rows without resizing the
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Gives null for a position the list's current height can't lay out, and then .itemView
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(MainActivity activity, int tab) {
        RecyclerView list = list(activity, tab);
        List<String> titles = new ArrayList<>();
        // Calls row() once per item, so each item costs a full layout pass.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i).findViewById(R.id.titleTextView)));
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
