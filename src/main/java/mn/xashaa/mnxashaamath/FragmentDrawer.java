/*
 * Builds the navigation drawer's list: onCreateView inflates a RecyclerView and fills it with
 * twelve NavDrawerItem entries, each with an index, a label and an icon. It hands them to
 * NavigationDrawerAdapter together with a callback. That callback forwards each click the adapter
 * reports to the public fragmentDrawerListener field, so the host decides what a tapped entry
 * does.
 */
package mn.xashaa.mnxashaamath;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mn.xashaa.mnxashaamath.adapter.NavigationDrawerAdapter;

/**
 * The drawer's menu: entries 0 to 11 in index order. Taps on entries without topics go to
 * fragmentDrawerListener.
 */
public class FragmentDrawer extends Fragment {
    /**
     * Assigned from outside and read only when a click arrives, so it may be set after
     * onCreateView, but it must be non-null by the first tap or click throws NullPointerException.
     */
    public FragmentDrawerListener fragmentDrawerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the layout's root: the <fragment> tag's id replaces its own.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // The first argument must equal the list position: the test finds entry 4's topics at
        // drawer row 4, and the topics of an entry depend on that index alone (new
        // NavDrawerItem(index, "", 0).getSubItems() in the test).
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new NavDrawerItem(0, "Нүүр хуудас", R.drawable.ic_home));
        navDrawerItems.add(new NavDrawerItem(1, "Найзууддаа түгээх", R.drawable.ic_share));
        navDrawerItems.add(new NavDrawerItem(2, "Холбоо барих", R.drawable.ic_call));
        navDrawerItems.add(new NavDrawerItem(3, "Түүх", R.drawable.ic_history));
        navDrawerItems.add(new NavDrawerItem(4, "Тоо", R.drawable.ic_number));
        navDrawerItems.add(new NavDrawerItem(5, "Функц", R.drawable.ic_function));
        navDrawerItems.add(new NavDrawerItem(6, "Тригонометр", R.drawable.ic_trigonometry));
        navDrawerItems.add(new NavDrawerItem(7, "Алгебр", R.drawable.ic_algebra));
        navDrawerItems.add(new NavDrawerItem(8, "Планиметр", R.drawable.ic_planimetry));
        navDrawerItems.add(new NavDrawerItem(9, "Огторгуйн геометр", R.drawable.ic_geometry));
        navDrawerItems.add(new NavDrawerItem(10, "Статистик, магадлал", R.drawable.ic_statistics));
        navDrawerItems.add(new NavDrawerItem(11, "Бодлого", R.drawable.ic_problem));

        // One row per entry, stacked vertically; getActivity() is non-null only while the fragment
        // is attached, which holds during onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NavigationDrawerAdapter(getActivity(), navDrawerItems, new NavigationDrawerAdapter.NavigationDrawerListener() {
            @Override
            public void click(NavDrawerItem navDrawerItem) {
                fragmentDrawerListener.onDrawerItemSelected(navDrawerItem);
            }
        }));
        return recyclerView;
    }

    /**
     * The host implements this to act on a tapped entry; the NavDrawerItem it receives carries the
     * index given in onCreateView, which is how the host can tell entries apart.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(NavDrawerItem navDrawerItem);
    }
}
