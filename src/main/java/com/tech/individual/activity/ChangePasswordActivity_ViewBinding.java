/*
 * Finds the logo, the three PIN fields and the save button in a view tree and stores them in a
 * ChangePasswordActivity's fields. unbind sets all five back to null and can run only once per
 * binding.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.oldPinEdt = Utils.findRequiredViewAsType(source, R.id.oldPinEdt, "field 'oldPinEdt'", EditText.class);
    target.newPinEdt = Utils.findRequiredViewAsType(source, R.id.newPinEdt, "field 'newPinEdt'", EditText.class);
    target.confirmPinEdt = Utils.findRequiredViewAsType(source, R.id.confirmPinEdt, "field 'confirmPinEdt'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.oldPinEdt = null;
    target.newPinEdt = null;
    target.confirmPinEdt = null;
    target.btnSave = null;
  }
}
