package com.tech.individual.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that does not scroll by itself, so a list nested in a scrolling
 * parent (the result bottom sheet) leaves the scrolling to that parent.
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
