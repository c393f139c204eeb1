/*
 * Fills and clears the five view fields of ReportCardAdapter.ViewHolder for Butter Knife. The
 * constructor looks up each id in the row view and casts the result to TextView, so a missing id
 * or the wrong view type fails at construction with the field name in the message. unbind later
 * sets the fields back to null.
 */
package com.tech.individual.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ReportCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private ReportCardAdapter.ViewHolder target;

    public ReportCardAdapter$ViewHolder_ViewBinding(ReportCardAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvExam = Utils.findRequiredViewAsType(source, R.id.tvExam, "field 'tvExam'", TextView.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tvGrandTotal, "field 'tvGrandTotal'", TextView.class);
        target.tvPercantage = Utils.findRequiredViewAsType(source, R.id.tvPercantage, "field 'tvPercantage'", TextView.class);
        target.tvGrad = Utils.findRequiredViewAsType(source, R.id.tvGrad, "field 'tvGrad'", TextView.class);
        target.btnShowResult = Utils.findRequiredViewAsType(source, R.id.btnShowResult, "field 'btnShowResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportCardAdapter.ViewHolder target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExam = null;
        target.tvGrandTotal = null;
        target.tvPercantage = null;
        target.tvGrad = null;
        target.btnShowResult = null;
    }
}
