/*
 * Adapts a caller-supplied list of fragments to a pager: the page count is the list size and page
 * i is element i. The list is held by reference, so later changes to it show up on the next call.
 */
package com.g8z.rm1.dvp7.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class MFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager passes positions in 0..getCount()-1; an index outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
