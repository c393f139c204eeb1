/*
 * Wires DueFeesChildAdapter.ViewHolder's layoutMainView to the row view with that id, failing when
 * the view is missing or of another type. unbind clears the field once and throws if called a
 * second time.
 */
package com.tech.individual.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class DueFeesChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DueFeesChildAdapter.ViewHolder target;

  public DueFeesChildAdapter$ViewHolder_ViewBinding(DueFeesChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutMainView = Utils.findRequiredViewAsType(source, R.id.layoutMainView, "field 'layoutMainView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DueFeesChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainView = null;
  }
}
