/*
 * Binds OnlineExamDescriptionFragment's five views (Next, instructions, description, exam name and
 * close icon) by id, as ButterKnife.bind does in onCreateView. Each required lookup throws when an
 * id is missing from the layout or has another view type.
 */
package com.tech.individual.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OnlineExamDescriptionFragment_ViewBinding implements Unbinder {
  private OnlineExamDescriptionFragment target;

  @UiThread
  public OnlineExamDescriptionFragment_ViewBinding(OnlineExamDescriptionFragment target,
      View source) {
    this.target = target;

    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txtInstruction, "field 'txtInstruction'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtExamName = Utils.findRequiredViewAsType(source, R.id.txtExamName, "field 'txtExamName'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
  }

  /**
   * Clears all five view fields so the fragment drops its references to the old view tree. target
   * is nulled first, so a second call fails with IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineExamDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNext = null;
    target.txtInstruction = null;
    target.txtDescription = null;
    target.txtExamName = null;
    target.imgClose = null;
  }
}
