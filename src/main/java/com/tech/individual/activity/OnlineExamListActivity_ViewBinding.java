/*
 * ButterKnife binding that assigns OnlineExamListActivity's list and no-data views when the
 * activity is bound, and clears them again on unbind. The one-argument constructor looks the views
 * up from the window's decor view, and unbind nulls both fields once.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OnlineExamListActivity_ViewBinding implements Unbinder {
  private OnlineExamListActivity target;

  public OnlineExamListActivity_ViewBinding(OnlineExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineExamListActivity_ViewBinding(OnlineExamListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineExamListActivity target = this.target;
    // A second unbind fails here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
