/*
 * Pages through articles by id: getItem builds a new ArticleFragment for the id at each position
 * of the list given to the constructor, and getCount reports that list's size, or 0 when it is
 * null.
 */
package com.news.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.news.activity.ArticleFragment;

import java.util.ArrayList;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Overwritten by every getItem call; it holds only the latest page built.
     */
    ArticleFragment fragment;
    private ArrayList<Integer> idsList;

    public ArticlePagerAdapter(FragmentManager fm, ArrayList<Integer> idsList) {
        super(fm);
        this.idsList = idsList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();

            fragment = new ArticleFragment();
        // Each page gets its own fresh fragment carrying only the id under KEY_ID.
        bundle.putInt(ArticleFragment.KEY_ID, idsList.get(position));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return idsList == null ? 0 : idsList.size();
    }
}
