package com.dalnenix.mudikasikpr.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the tabbed screens. Pages are kept in the order they are added, and getItem
 * hands back the same fragment instance that was added, so the activity can keep calling it.
 */
public class AdapterTabTips extends FragmentPagerAdapter {
    private final List<Fragment> listfragment = new ArrayList<>();
    private final List<String> listjudulfragment = new ArrayList<>();

    public AdapterTabTips(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

    public void addFragment(Fragment fragment, String judul) {
        listfragment.add(fragment);
        listjudulfragment.add(judul);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listjudulfragment.get(position);
    }

    /**
     * The page that the fragment manager restored for this pager and position when the activity
     * was recreated (the pager reuses it, by its tag), else the new one.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T halaman(FragmentManager fm, int idpager, int posisi, T baru) {
        Fragment lama = fm.findFragmentByTag("android:switcher:" + idpager + ":" + posisi);
        return lama != null ? (T) lama : baru;
    }
}
