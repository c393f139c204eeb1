/*
 * Fills OnlineVideoActivity's recyclerviewCommon and tvNodata from a root view, defaulting to the
 * window's decor view. Each lookup must find a view of the exact type, or binding fails. The
 * constructors are annotated for the UI thread, and unbind, marked @CallSuper, nulls both fields.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OnlineVideoActivity_ViewBinding implements Unbinder {
  private OnlineVideoActivity target;

  @UiThread
  public OnlineVideoActivity_ViewBinding(OnlineVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineVideoActivity_ViewBinding(OnlineVideoActivity target, View source) {
    this.target = target;

    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineVideoActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCommon = null;
    target.tvNodata = null;
  }
}
