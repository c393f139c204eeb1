/*
 * Wires the views of the CalendarActivity layout into the activity's fields and later clears them
 * again. The one-argument constructor searches the window's decor view, so the activity must
 * already have called setContentView; the two-argument form accepts any root view. Each lookup
 * throws an exception naming the field when the id is absent or the view has a different type.
 * unbind may run only once, and afterwards all eleven view fields on the activity are null.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it is set to null on unbind, which is how a second
   * call is detected.
   */
  private CalendarActivity target;

  /**
   * Delegates with the decor view as the root, so every id below is looked up across the whole
   * window, toolbar included.
   */
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when this lookup fails.
    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.layoutMonth = Utils.findRequiredViewAsType(source, R.id.layoutMonth, "field 'layoutMonth'", LinearLayout.class);
    target.spinner_month = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinner_month'", Spinner.class);
    target.tvTotalPresent = Utils.findRequiredViewAsType(source, R.id.tvTotalPresent, "field 'tvTotalPresent'", TextView.class);
    target.tvTotalAbsent = Utils.findRequiredViewAsType(source, R.id.tvTotalAbsent, "field 'tvTotalAbsent'", TextView.class);
    target.tvTotalLate = Utils.findRequiredViewAsType(source, R.id.tvTotalLate, "field 'tvTotalLate'", TextView.class);
    target.tvTotalHoliday = Utils.findRequiredViewAsType(source, R.id.tvTotalHoliday, "field 'tvTotalHoliday'", TextView.class);
    target.tvHalfday = Utils.findRequiredViewAsType(source, R.id.tvHalfday, "field 'tvHalfday'", TextView.class);
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", Button.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // Clearing twice is treated as a usage error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding no longer holds the
    // activity.
    this.target = null;

    target.recyclerviewCommon = null;
    target.tvNodata = null;
    target.layoutMonth = null;
    target.spinner_month = null;
    target.tvTotalPresent = null;
    target.tvTotalAbsent = null;
    target.tvTotalLate = null;
    target.tvTotalHoliday = null;
    target.tvHalfday = null;
    target.spinner_year = null;
    target.btnCheck = null;
  }
}
