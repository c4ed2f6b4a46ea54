/*
 * A single Robolectric test used as a runner. It sets the firebase.database.json property,
 * launches whichever activity the manifest's launch intent names and idles the main looper so data
 * deliveries run. It then prints each tab's rows under its page title, followed by the drawer's
 * rows. It asserts nothing, so a problem shows only as an exception.
 */
package mn.xashaa.mnxashaamath;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mn.xashaa.mnxashaamath.adapter.ViewPagerAdaper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does, in Robolectric, and prints what its main screen shows.
 * Run with: mvn -B test -Dtest=Start [-Dfirebase.database.json=file]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // A value given with -D wins; otherwise the relative default resolves against the working
        // directory. FirebaseDatabase reads the property only on its first getInstance, so it must
        // be set before launch.
        if (System.getProperty("firebase.database.json") == null) {
            System.setProperty("firebase.database.json", "stubs/database.json");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolved by name instead of naming MainActivity, yet the cast to ViewPagerAdaper below
        // still needs the launched screen to have that pager.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the deliveries posted during setup, so the tabs hold the file's data before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        ViewPagerAdaper adapter = (ViewPagerAdaper) pager.getAdapter();
        for (int tab = 0; tab < adapter.getCount(); tab++) {
            System.out.println("== " + adapter.getPageTitle(tab) + " ==");
            print((RecyclerView) adapter.getItem(tab).getView(), R.id.titleTextView, R.id.descriptionTextView);
        }
        System.out.println("== drawer ==");
        print((RecyclerView) activity.findViewById(R.id.fragment_navigation_drawer), R.id.headerTextView, R.id.menuTextView);
    }

    private static void print(RecyclerView list, int firstId, int secondId) {
        // Laid out tall enough that every row is bound, not only those that fit the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        // At 480 by 10000 pixels, rows that would fall below a real screen are bound too.
        list.layout(0, 0, 480, 10000);
        // getChildCount counts only laid-out rows, which is why the tall layout above is needed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView first = (TextView) row.findViewById(firstId);
            TextView second = (TextView) row.findViewById(secondId);
            // The first field is printed, with a bar, only when its parent is VISIBLE; in the
            // drawer, rows without a header print just their menu text.
            System.out.println((((View) first.getParent()).getVisibility() == View.VISIBLE ? first.getText() + " | " : "") + second.getText());
        }
    }
}
