/*
 * Backs a ViewPager with two parallel lists that only addFragment fills, so page i's fragment and
 * title share index i. getItem, getCount and getPageTitle read straight from them.
 * getmFragmentList hands out the live fragment list itself.
 */
package mn.xashaa.mnxashaamath.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Holds the tab pages in the order they were added, with their titles.
 */
public class ViewPagerAdaper extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdaper(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * The list itself, not a copy: adding to it directly leaves mFragmentTitleList one entry
     * short, and getPageTitle for that page throws IndexOutOfBoundsException.
     */
    public ArrayList<Fragment> getmFragmentList() {
        return mFragmentList;
    }
}
