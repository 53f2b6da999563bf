/*
 * Pages through a list of BaseFragment objects, but hides pages instead of detaching them.
 * Fragments that leave the adjacent range therefore stay in the FragmentManager, and are shown
 * again when re-instantiated. The primary page alone carries a true user-visible hint.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.renvovio.sport.module.base.BaseFragment;

import java.util.List;

public class VisibleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private Fragment primaryFragment;
    private FragmentManager fragmentManager;

    public VisibleFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up by position rather than taken from object; committing with
        // state loss lets the hide run even after state was saved.
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super finds the fragment that destroyItem's hide left in the FragmentManager and reuses
        // it, and this separate show transaction undoes that hide.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // A newly instantiated page starts with its hint false unless it is already primary.
        if (fragment != primaryFragment) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }
}
