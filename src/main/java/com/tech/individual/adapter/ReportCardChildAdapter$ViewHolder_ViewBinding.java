/*
 * Binds the five row views of ReportCardChildAdapter.ViewHolder and clears them again. The
 * constructor looks up each view by id in the row's view and stores it on the holder; unbind sets
 * those fields back to null. Each binding can be unbound once, since a second call finds the
 * target already cleared and throws.
 */
package com.tech.individual.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ReportCardChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportCardChildAdapter.ViewHolder target;

  public ReportCardChildAdapter$ViewHolder_ViewBinding(ReportCardChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class, and names the quoted field in the error.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvFullMarks = Utils.findRequiredViewAsType(source, R.id.tvFullMarks, "field 'tvFullMarks'", TextView.class);
    target.tvPassingMarks = Utils.findRequiredViewAsType(source, R.id.tvPassingMarks, "field 'tvPassingMarks'", TextView.class);
    target.tvObtainMarks = Utils.findRequiredViewAsType(source, R.id.tvObtainMarks, "field 'tvObtainMarks'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportCardChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call stops at the
    // IllegalStateException above.
    this.target = null;

    target.tvSubject = null;
    target.tvFullMarks = null;
    target.tvPassingMarks = null;
    target.tvObtainMarks = null;
    target.layoutTitle = null;
  }
}
