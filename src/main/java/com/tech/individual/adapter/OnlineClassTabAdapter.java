/*
 * Keeps fragments and their tab titles in two parallel lists that only addFragment fills, so index
 * i in one always pairs with index i in the other. Pages and titles are then read by position.
 * addFragment does not call notifyDataSetChanged, so a pager that has already read getCount is not
 * told about fragments added later.
 */
package com.tech.individual.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter with one fragment per day tab; the title given to addFragment is the tab text.
 */
public class OnlineClassTabAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    public OnlineClassTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
