/*
 * Looks up seventeen views of a FeesActivity by resource id inside a source view, stores each in
 * the matching field of that activity, and later clears them. The one-argument constructor
 * searches the activity's window decor view, so it only finds the views once the activity has set
 * its content layout. The two-argument constructor fills every field in one pass. unbind nulls the
 * same fields and drops the stored activity, so a second unbind fails instead of passing silently.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class FeesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by the first unbind; that null is how a repeated
   * unbind is detected.
   */
  private FeesActivity target;

  @UiThread
  public FeesActivity_ViewBinding(FeesActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeesActivity_ViewBinding(FeesActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the binding throw an
    // exception naming the quoted field, instead of leaving the field null.
    target.recyclerviewDuefees = Utils.findRequiredViewAsType(source, R.id.recyclerviewDuefees, "field 'recyclerviewDuefees'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.layoutDueFees = Utils.findRequiredViewAsType(source, R.id.layoutDueFees, "field 'layoutDueFees'", RelativeLayout.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layoutFees, "field 'layoutFees'", LinearLayout.class);
    target.recyclerviewFees = Utils.findRequiredViewAsType(source, R.id.recyclerviewFees, "field 'recyclerviewFees'", RecyclerView.class);
    // Here the field name and the layout id differ (txtNoDataFees is read from tvNodatafees), so
    // renaming either side must keep this pairing.
    target.txtNoDataFees = Utils.findRequiredViewAsType(source, R.id.tvNodatafees, "field 'txtNoDataFees'", TextView.class);
    target.txtDueFeeOnClick = Utils.findRequiredViewAsType(source, R.id.txtDueFeeOnClick, "field 'txtDueFeeOnClick'", TextView.class);
    target.txtPaidFeeOnClick = Utils.findRequiredViewAsType(source, R.id.txtPaidFeeOnClick, "field 'txtPaidFeeOnClick'", TextView.class);
    target.linearDue = Utils.findRequiredViewAsType(source, R.id.linearDue, "field 'linearDue'", LinearLayout.class);
    target.linearPaid = Utils.findRequiredViewAsType(source, R.id.linearPaid, "field 'linearPaid'", LinearLayout.class);
    target.tvfeesAmount = Utils.findRequiredViewAsType(source, R.id.tvfeesAmount, "field 'tvfeesAmount'", TextView.class);
    target.tvDueAmount = Utils.findRequiredViewAsType(source, R.id.tvDueAmount, "field 'tvDueAmount'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.txtPaidIndicator = Utils.findRequiredViewAsType(source, R.id.txtPaidIndicator, "field 'txtPaidIndicator'", TextView.class);
    target.txtDueIndicator = Utils.findRequiredViewAsType(source, R.id.txtDueIndicator, "field 'txtDueIndicator'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's view fields can still be
    // reached and nulled after this binding lets go of it.
    FeesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; a view bound there needs a matching line
    // here.
    target.recyclerviewDuefees = null;
    target.tvNodata = null;
    target.spinnerMonth = null;
    target.layoutDueFees = null;
    target.layoutFees = null;
    target.recyclerviewFees = null;
    target.txtNoDataFees = null;
    target.txtDueFeeOnClick = null;
    target.txtPaidFeeOnClick = null;
    target.linearDue = null;
    target.linearPaid = null;
    target.tvfeesAmount = null;
    target.tvDueAmount = null;
    target.tvPay = null;
    target.txtPaidIndicator = null;
    target.txtDueIndicator = null;
    target.tvTotalAmount = null;
  }
}
