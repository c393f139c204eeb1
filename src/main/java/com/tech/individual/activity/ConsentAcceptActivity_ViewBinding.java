/*
 * Binds ConsentAcceptActivity's six annotated fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor looks them up from the window's decor view,
 * so the content view must already be set; a missing id or wrong view type throws. A second unbind
 * throws because target is already null.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ConsentAcceptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private ConsentAcceptActivity target;

  public ConsentAcceptActivity_ViewBinding(ConsentAcceptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsentAcceptActivity_ViewBinding(ConsentAcceptActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message if this lookup fails.
    target.txtParentName = Utils.findRequiredViewAsType(source, R.id.txtParentName, "field 'txtParentName'", TextView.class);
    target.txtConcernDescription = Utils.findRequiredViewAsType(source, R.id.txtConcernDescription, "field 'txtConcernDescription'", TextView.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txtAccept, "field 'txtAccept'", TextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txtReject, "field 'txtReject'", TextView.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    target.linearAccept = Utils.findRequiredViewAsType(source, R.id.linearAccept, "field 'linearAccept'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConsentAcceptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding no longer holds the
    // activity.
    this.target = null;

    target.txtParentName = null;
    target.txtConcernDescription = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.checkBoxAgree = null;
    target.linearAccept = null;
  }
}
