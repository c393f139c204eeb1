package com.tech.individual.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out a list that sits inside a scrolling parent: the list shows all its rows and leaves the
 * scrolling to the parent.
 */
public class NestedRecyclerLinearLayoutManager extends LinearLayoutManager {

    public NestedRecyclerLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
