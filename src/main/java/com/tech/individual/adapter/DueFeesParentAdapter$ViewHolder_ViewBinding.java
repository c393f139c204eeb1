/*
 * Looks up the month title and the nested list in a row view and stores them on the ViewHolder,
 * failing if either id is missing or has the wrong type; unbind clears both fields again.
 */
package com.tech.individual.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class DueFeesParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DueFeesParentAdapter.ViewHolder target;

  public DueFeesParentAdapter$ViewHolder_ViewBinding(DueFeesParentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tvMonthName, "field 'tvMonthName'", TextView.class);
    target.recyclerviewChild = Utils.findRequiredViewAsType(source, R.id.recyclerviewChild, "field 'recyclerviewChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DueFeesParentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthName = null;
    target.recyclerviewChild = null;
  }
}
