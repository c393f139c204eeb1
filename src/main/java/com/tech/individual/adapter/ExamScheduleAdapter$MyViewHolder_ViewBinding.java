/*
 * Connects ExamScheduleAdapter.MyViewHolder's tvExam and linearExamSched to the row views
 * tvExamName and linearExamSched. Each lookup fails when the view is absent or of the wrong type.
 */
package com.tech.individual.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ExamScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExamScheduleAdapter.MyViewHolder target;

  public ExamScheduleAdapter$MyViewHolder_ViewBinding(ExamScheduleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tvExamName, "field 'tvExam'", TextView.class);
    target.linearExamSched = Utils.findRequiredViewAsType(source, R.id.linearExamSched, "field 'linearExamSched'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamScheduleAdapter.MyViewHolder target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExam = null;
    target.linearExamSched = null;
  }
}
