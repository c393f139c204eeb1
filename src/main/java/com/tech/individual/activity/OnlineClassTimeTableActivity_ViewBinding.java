/*
 * Assigns OnlineClassTimeTableActivity's viewPager, tabLayout and txtNoData from one root view,
 * which is the window's decor view unless another is passed. Each id must exist with the declared
 * type. Both constructors are marked for the UI thread, since they touch views. unbind releases
 * all three fields, and because it is @CallSuper, a subclass that overrides it must call this
 * version.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tech.individual.R;

public class OnlineClassTimeTableActivity_ViewBinding implements Unbinder {
  private OnlineClassTimeTableActivity target;

  @UiThread
  public OnlineClassTimeTableActivity_ViewBinding(OnlineClassTimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineClassTimeTableActivity_ViewBinding(OnlineClassTimeTableActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineClassTimeTableActivity target = this.target;
    // Calling unbind twice is an error, signalled by IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.txtNoData = null;
  }
}
