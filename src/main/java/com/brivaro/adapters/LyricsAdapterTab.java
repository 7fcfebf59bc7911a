/*
 * Supplies two pages titled from the lyrics array. Each page is a new TamilLyricsFragment that
 * receives the same link and its own page index as arguments.
 */
package com.brivaro.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivaro.TamilLyricsFragment;

public class LyricsAdapterTab extends FragmentPagerAdapter {

    String[] lyrics = {"Tamil", "English"};
    private String link;

    public LyricsAdapterTab(FragmentManager fragmentManager,String url) {
        super(fragmentManager);
        this.link=url;

    }

    @Override
    public Fragment getItem(int position) {

        Bundle args = new Bundle();
        // Both pages use one fragment class. The "pos" argument (0 for Tamil, 1 for English) is
        // the only argument that differs between them.
        Fragment fragment = new TamilLyricsFragment();
        args.putString("link",link);
        args.putInt("pos",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lyrics[position];

    }

    @Override
    public int getCount() {
        // The page count follows the title array, so adding a title adds a page.
        return lyrics.length;
    }
}
