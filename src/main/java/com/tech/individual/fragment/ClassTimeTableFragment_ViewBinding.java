/*
 * Binds ClassTimeTableFragment's RecyclerView and no-data TextView by id, as ButterKnife.bind does
 * in onCreateView. The required lookup throws when an id is missing from the layout or the view
 * has another type.
 */
package com.tech.individual.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ClassTimeTableFragment_ViewBinding implements Unbinder {
  private ClassTimeTableFragment target;

  @UiThread
  public ClassTimeTableFragment_ViewBinding(ClassTimeTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
  }

  /**
   * Clears both view fields so the fragment no longer holds the old views. It works once per
   * binding; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassTimeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
