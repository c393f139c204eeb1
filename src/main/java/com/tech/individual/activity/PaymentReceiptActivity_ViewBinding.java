/*
 * Binds PaymentReceiptActivity's annotated TextView fields to views by id and clears them again,
 * serving ButterKnife.bind and the Unbinder it returns. The one-argument constructor searches the
 * activity's decor view. Each lookup fails with an exception naming the field if the view is
 * missing or of another type. unbind can run once: it drops the target first and then nulls every
 * field it set.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class PaymentReceiptActivity_ViewBinding implements Unbinder {
  private PaymentReceiptActivity target;

  public PaymentReceiptActivity_ViewBinding(PaymentReceiptActivity target) {
    // The decor view is the window's root, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentReceiptActivity_ViewBinding(PaymentReceiptActivity target, View source) {
    this.target = target;

    // Every id must already exist in the inflated layout, which is why onCreate calls
    // setContentView before ButterKnife.bind.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvRecieptNo = Utils.findRequiredViewAsType(source, R.id.tvRecieptNo, "field 'tvRecieptNo'", TextView.class);
    target.tvAmountRecieveFrom = Utils.findRequiredViewAsType(source, R.id.tvAmountRecieveFrom, "field 'tvAmountRecieveFrom'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAmountRecievedBy = Utils.findRequiredViewAsType(source, R.id.tvAmountRecievedBy, "field 'tvAmountRecievedBy'", TextView.class);
    target.tvTotalAmountDue = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountDue, "field 'tvTotalAmountDue'", TextView.class);
    target.tvAmountPaid = Utils.findRequiredViewAsType(source, R.id.tvAmountPaid, "field 'tvAmountPaid'", TextView.class);
    target.tvBalanceDue = Utils.findRequiredViewAsType(source, R.id.tvBalanceDue, "field 'tvBalanceDue'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.txtDownloadInvoice = Utils.findRequiredViewAsType(source, R.id.txtDownloadInvoice, "field 'txtDownloadInvoice'", TextView.class);
    target.tvChecqueNumber = Utils.findRequiredViewAsType(source, R.id.tvChecqueNumber, "field 'tvChecqueNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentReceiptActivity target = this.target;
    // A second call finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.tvDate = null;
    target.tvRecieptNo = null;
    target.tvAmountRecieveFrom = null;
    target.tvRemark = null;
    target.tvAmount = null;
    target.tvAmountRecievedBy = null;
    target.tvTotalAmountDue = null;
    target.tvAmountPaid = null;
    target.tvBalanceDue = null;
    target.tvMode = null;
    target.tvPhone = null;
    target.txtDownloadInvoice = null;
    target.tvChecqueNumber = null;
  }
}
