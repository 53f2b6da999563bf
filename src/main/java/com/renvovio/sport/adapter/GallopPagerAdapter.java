/*
 * Serves page fragments straight from the list passed to the constructor. The list reference is
 * kept as given, so later changes to that list reach the pager.
 */
package com.renvovio.sport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 奔马榜的分页：每页一个 GallopListFragment，页数即列表长度。
 */
public class GallopPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public GallopPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // This behaviour reports page visibility to each fragment through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return fragments != null ? fragments.size() : 0;
    }
}
