/*
 * Looks up eight views of a LeaveApplyActivity by id inside a source view and stores them in the
 * activity's fields: four text inputs, two text labels, an image view and a card. unbind later
 * clears the same fields and drops the stored activity, so a second unbind throws.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
  private LeaveApplyActivity target;

  @UiThread
  public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws an exception
    // naming the field.
    target.edtFrom = Utils.findRequiredViewAsType(source, R.id.edtFrom, "field 'edtFrom'", EditText.class);
    target.edtTo = Utils.findRequiredViewAsType(source, R.id.edtTo, "field 'edtTo'", EditText.class);
    target.edtApplyDate = Utils.findRequiredViewAsType(source, R.id.edtApplyDate, "field 'edtApplyDate'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.btnSelectFile = Utils.findRequiredViewAsType(source, R.id.btnSelectFile, "field 'btnSelectFile'", TextView.class);
    target.txtApply = Utils.findRequiredViewAsType(source, R.id.txtApply, "field 'txtApply'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after the stored reference is dropped;
    // a repeated call finds null and throws.
    LeaveApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor set.
    target.edtFrom = null;
    target.edtTo = null;
    target.edtApplyDate = null;
    target.edtDescription = null;
    target.btnSelectFile = null;
    target.txtApply = null;
    target.imageView = null;
    target.cardImage = null;
  }
}
