/*
 * Assigns a ComplainListActivity's list and empty-state text view from a view tree. unbind nulls
 * them so the activity stops holding its views; a second unbind throws.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ComplainListActivity_ViewBinding implements Unbinder {
  private ComplainListActivity target;

  public ComplainListActivity_ViewBinding(ComplainListActivity target) {
    // Falls back to the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainListActivity_ViewBinding(ComplainListActivity target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field if either id is absent or has another view
    // type.
    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCommon = null;
    target.tvNodata = null;
  }
}
