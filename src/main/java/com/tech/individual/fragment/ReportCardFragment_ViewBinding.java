/*
 * Binds five views from an inflated layout onto fields of a report card fragment, then clears them
 * again. The constructor looks each view up by id and expected type, and unbind nulls the fields,
 * so unbind can run only once per binding.
 */
package com.tech.individual.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ReportCardFragment_ViewBinding implements Unbinder {
  private ReportCardFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type; bottomSheet is kept as a plain View.
   */
  public ReportCardFragment_ViewBinding(ReportCardFragment target, View source) {
    this.target = target;

    target.linearRecycler = Utils.findRequiredViewAsType(source, R.id.linearRecycler, "field 'linearRecycler'", LinearLayout.class);
    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReportCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearRecycler = null;
    target.recyclerviewCommon = null;
    target.tvNodata = null;
    target.bottomSheet = null;
    target.progress = null;
  }
}
