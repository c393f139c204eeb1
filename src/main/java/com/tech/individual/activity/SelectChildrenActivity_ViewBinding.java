/*
 * Binds SelectChildrenActivity's recylerviewChildren to the view with id recylerviewChindran, and
 * tvNodata to tvNodata. The views are searched in the given root or in the window's decor view.
 * The field name and the view id are spelled differently, and each must stay as written for the
 * lookup to work.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class SelectChildrenActivity_ViewBinding implements Unbinder {
  private SelectChildrenActivity target;

  public SelectChildrenActivity_ViewBinding(SelectChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectChildrenActivity_ViewBinding(SelectChildrenActivity target, View source) {
    this.target = target;

    target.recylerviewChildren = Utils.findRequiredViewAsType(source, R.id.recylerviewChindran, "field 'recylerviewChildren'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectChildrenActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerviewChildren = null;
    target.tvNodata = null;
  }
}
