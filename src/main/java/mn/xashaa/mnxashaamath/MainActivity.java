/*
 * Hosts a three-tab ViewPager of advertisement lists fed by the Firebase "data" node, plus a
 * navigation drawer and tab buttons. onCreate builds the pager with three FragmentViewPagerHome
 * pages bound to tab1Items, tab2Items and tab3Items, then checks connectivity. When online,
 * changeTextStatus starts createItems, whose listener sorts each child into a list by its type (1,
 * 2 or 3) and pushes the lists to the pages; when offline it shows the status frame instead.
 * onPageSelected and the tab buttons keep the visible page and the highlighted button in step, and
 * MyApplication receives pause and resume reports and a static reference to this activity.
 */
package mn.xashaa.mnxashaamath;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import mn.xashaa.mnxashaamath.adapter.ViewPagerAdaper;
import mn.xashaa.mnxashaamath.net.MyApplication;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager pager = null;
    private DrawerLayout drawerLayout;
    private ImageView imageMenu;
    private FragmentDrawer fragment_navigation_drawer;
    private FrameLayout internetStatus;
    private ProgressDialog progressDialog;
    /**
     * These three lists are the same objects handed to the pages in setupViewPager, so
     * onDataChange clears and refills them in place rather than replacing them.
     */
    private ArrayList<AdvertisementItem> tab1Items = new ArrayList<>();
    private ArrayList<AdvertisementItem> tab2Items = new ArrayList<>();
    private ArrayList<AdvertisementItem> tab3Items = new ArrayList<>();
    DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
    /**
     * createItems sets both fields and onDestroy reads them to detach the listener; they stay null
     * until changeTextStatus(true) has run at least once.
     */
    DatabaseReference dataRef = null;
    ValueEventListener dataListener = null;
    private Button button1;
    private Button button2;
    private Button button3;
    private View indicator1;
    private View indicator2;
    private View indicator3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        MyApplication.mainActivity = this;
        internetStatus = (FrameLayout)findViewById(R.id.internet_status);

        pager = (ViewPager)findViewById(R.id.viewpager);
        // A limit of 3 keeps pages from being destroyed when swiped away, so their adapters stay
        // available to changeData.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(this);
        // The pager gets its adapter before changeTextStatus runs, because the createItems
        // callback reads pager.getAdapter().
        setupViewPager(pager);

        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            changeTextStatus(true);
        } else {
            changeTextStatus(false);
        }

        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        imageMenu = (ImageView) findViewById(R.id.imageMenuIcon);
        imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        button1 = (Button)findViewById(R.id.button1);
        button2 = (Button)findViewById(R.id.button2);
        button3 = (Button)findViewById(R.id.button3);
        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);

        button1.setOnClickListener(tabListener);
        button2.setOnClickListener(tabListener);
        button3.setOnClickListener(tabListener);

        // The drawer fragment comes from the layout, so it exists once setContentView has run; its
        // listener is assigned directly as a field.
        fragment_navigation_drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        fragment_navigation_drawer.fragmentDrawerListener = new FragmentDrawer.FragmentDrawerListener() {

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onDrawerItemSelected(NavDrawerItem navDrawerItem) {
                // Index 0 only closes the drawer, index 1 opens a share chooser with a plain-text
                // body and subject, and index 2 starts a phone call.
                if (navDrawerItem.getIndex() == 0) {
                    drawerLayout.closeDrawers();
                }
                if (navDrawerItem.getIndex() == 1) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Text";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    startActivity(Intent.createChooser(sharingIntent, "Найзууддаа түгээх"));
                }
                if (navDrawerItem.getIndex() == 2) {
                    Uri number = Uri.parse("tel:+976 00000000");
                    Intent callIntent = new Intent(Intent.ACTION_CALL, number);

                    // requestPermissions is the API 23 activity method, hence the TargetApi
                    // annotation. When CALL_PHONE is not granted, this tap only requests it with
                    // request code 200 and does not place the call.
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 200);
                    } else {
                        startActivity(callIntent);
                    }
                }
            }
        };
    }

    /**
     * Each online call runs createItems again, which shows a new progress dialog and swaps in a
     * new listener; an offline call only hides the pager behind internetStatus.
     */
    public void changeTextStatus(boolean isConnected) {
        // Change status according to boolean value
        if (isConnected) {
            createItems();
            internetStatus.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        } else {
            internetStatus.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
        }
    }

    View.OnClickListener tabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Button ids map to pages 0, 1 and 2. When the page actually changes, the pager calls
            // onPageSelected, which moves the highlight.
            if (pager != null) {
                if (v.getId() == R.id.button1) {
                    pager.setCurrentItem(0);
                }
                if (v.getId() == R.id.button2) {
                    pager.setCurrentItem(1);
                }
                if (v.getId() == R.id.button3) {
                    pager.setCurrentItem(2);
                }
            }
        }
    };

    /**
     * Shows a progress dialog, then attaches a persistent listener to "data". The first snapshot
     * or a cancellation closes the dialog.
     */
    private void createItems() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ачааллаж байна");
        progressDialog.show();

        System.out.println("ORLOO");

        dataRef = rootRef.child("data");

        // addValueEventListener keeps listening. onDataChange runs for the initial data and again
        // on every change under "data". Each call to createItems replaces the previous listener.
        if (dataListener != null) {
            dataRef.removeEventListener(dataListener);
        }
        dataListener = dataRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                System.out.println("DATA : " + dataSnapshot.toString());

                // Clearing first makes each snapshot a full replacement, so children that were
                // removed or changed type drop out of their old tab.
                tab1Items.clear();
                tab2Items.clear();
                tab3Items.clear();

                for (DataSnapshot snapShot : dataSnapshot.getChildren()) {
                    // Each child goes to at most one list by its type; for example, type 2 lands
                    // only in tab2Items, and types other than 1, 2 or 3 are left out.
                    AdvertisementItem ad = snapShot.getValue(AdvertisementItem.class);

                    if (ad.getType() == 1) {
                        tab1Items.add(ad);
                    }
                    if (ad.getType() == 2) {
                        tab2Items.add(ad);
                    }
                    if (ad.getType() == 3) {
                        tab3Items.add(ad);
                    }
                }

                // In normal flow onCreate has already set pager, so the else branch pushes the
                // refilled lists into the existing pages.
                if (pager == null) {
                    pager = (ViewPager)findViewById(R.id.viewpager);
                    pager.setOffscreenPageLimit(3);
                    pager.addOnPageChangeListener(MainActivity.this);
                    setupViewPager(pager);
                } else {
                    ViewPagerAdaper adaper = (ViewPagerAdaper) pager.getAdapter();

                    for (Fragment fragment : adaper.getmFragmentList()) {
                        FragmentViewPagerHome fragmentViewPagerHome = ((FragmentViewPagerHome)fragment);

                        // indexOf maps each fragment to its tab by its position in the adapter's
                        // list, which matches the order setupViewPager added them in.
                        if (adaper.getmFragmentList().indexOf(fragment) == 0) {
                            fragmentViewPagerHome.changeData(tab1Items);
                        }

                        if (adaper.getmFragmentList().indexOf(fragment) == 1) {
                            fragmentViewPagerHome.changeData(tab2Items);
                        }

                        if (adaper.getmFragmentList().indexOf(fragment) == 2) {
                            fragmentViewPagerHome.changeData(tab3Items);
                        }
                    }
                }

                // Later live updates find the dialog already dismissed, so in practice this closes
                // it only after the first snapshot.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled or failed read still closes the dialog so it does not stay on
                // screen.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("XAXA");
            }
        });
    }

    /**
     * The order of addFragment calls fixes tab indexes 0 to 2, which the tab buttons,
     * onPageSelected and onDataChange all rely on; each page also gets a title string.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdaper adapter = new ViewPagerAdaper(this.getSupportFragmentManager());
        adapter.addFragment(FragmentViewPagerHome.newInstance(tab1Items), "сургалт");
        adapter.addFragment(FragmentViewPagerHome.newInstance(tab2Items), "сургалтын төв");
        adapter.addFragment(FragmentViewPagerHome.newInstance(tab3Items), "семинар");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets all three tabs to white text and hidden indicators, then highlights only the
        // selected one; for example, position 1 shows indicator2 and tints button2 #84d2ee.
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);

        button1.setTextColor(Color.parseColor("#ffffff"));
        button2.setTextColor(Color.parseColor("#ffffff"));
        button3.setTextColor(Color.parseColor("#ffffff"));

        if (position == 0) {
            indicator1.setVisibility(View.VISIBLE);
            button1.setTextColor(Color.parseColor("#84d2ee"));
        }

        if (position == 1) {
            indicator2.setVisibility(View.VISIBLE);
            button2.setTextColor(Color.parseColor("#84d2ee"));
        }

        if (position == 2) {
            indicator3.setVisibility(View.VISIBLE);
            button3.setTextColor(Color.parseColor("#84d2ee"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to MyApplication; onResume reports the matching resume.
        MyApplication.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the live listener so its callbacks stop reaching this destroyed activity's
        // views and dialog.
        if (dataListener != null) {
            dataRef.removeEventListener(dataListener);
        }
    }
}
