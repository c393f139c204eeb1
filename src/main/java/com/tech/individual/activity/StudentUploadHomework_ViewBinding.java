/*
 * Connects StudentUploadHomework's six view fields to the views of its layout, the form
 * ButterKnife uses for @BindView fields. The one-argument constructor searches the activity
 * window's decor view. The two-argument one looks up each id under the given root and throws if a
 * view is missing or of another type, naming the field in the message. unbind nulls every field
 * and the target.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class StudentUploadHomework_ViewBinding implements Unbinder {
  private StudentUploadHomework target;

  public StudentUploadHomework_ViewBinding(StudentUploadHomework target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentUploadHomework_ViewBinding(StudentUploadHomework target, View source) {
    this.target = target;

    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.txtUploadPicture = Utils.findRequiredViewAsType(source, R.id.txtUploadPicture, "field 'txtUploadPicture'", TextView.class);
    target.txtNoFile = Utils.findRequiredViewAsType(source, R.id.txtNoFile, "field 'txtNoFile'", TextView.class);
    target.txtUploadHomework = Utils.findRequiredViewAsType(source, R.id.txtUploadHomework, "field 'txtUploadHomework'", TextView.class);
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentUploadHomework target = this.target;
    // The target is nulled first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
    target.txtUploadPicture = null;
    target.txtNoFile = null;
    target.txtUploadHomework = null;
    target.cardImageView = null;
    target.imageView = null;
  }
}
