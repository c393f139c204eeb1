package com.tech.individual.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

/**
 * Binds OnlineTimeTableFragment's RecyclerView and no-data TextView by id, as ButterKnife.bind
 * does in onCreateView. The required lookup throws when an id is missing from the layout or has
 * another view type.
 */
public class OnlineTimeTableFragment_ViewBinding implements Unbinder {
  private OnlineTimeTableFragment target;

  @UiThread
  public OnlineTimeTableFragment_ViewBinding(OnlineTimeTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
  }

  /**
   * Drops both view references. It can run once per binding; calling it again throws because
   * target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineTimeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
