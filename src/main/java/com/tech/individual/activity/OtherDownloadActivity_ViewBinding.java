/*
 * Sets OtherDownloadActivity's recyclerviewCommon and tvNodata from views under a root, taken from
 * the window's decor view when none is given. The layout must be in place first, and a missing id
 * or wrong view class fails the bind. unbind empties both fields.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OtherDownloadActivity_ViewBinding implements Unbinder {
  private OtherDownloadActivity target;

  public OtherDownloadActivity_ViewBinding(OtherDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherDownloadActivity_ViewBinding(OtherDownloadActivity target, View source) {
    this.target = target;

    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherDownloadActivity target = this.target;
    // Only the first unbind succeeds; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCommon = null;
    target.tvNodata = null;
  }
}
