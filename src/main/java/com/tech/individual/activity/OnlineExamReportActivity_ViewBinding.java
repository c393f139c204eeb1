/*
 * Binds the exam report screen's six view fields by their layout ids, using ButterKnife's
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. The
 * single-argument constructor searches under the activity window's decor view, so it must run
 * after setContentView. unbind clears the same fields and refuses to run twice by throwing
 * IllegalStateException once target has been cleared.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OnlineExamReportActivity_ViewBinding implements Unbinder {

    private OnlineExamReportActivity target;

    public OnlineExamReportActivity_ViewBinding(OnlineExamReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnlineExamReportActivity_ViewBinding(OnlineExamReportActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
        target.txtScore = Utils.findRequiredViewAsType(source, R.id.txtScore, "field 'txtScore'", TextView.class);
        target.txtNotAttempted = Utils.findRequiredViewAsType(source, R.id.txtNotAttempted, "field 'txtNotAttempted'", TextView.class);
        target.txtCorrectAns = Utils.findRequiredViewAsType(source, R.id.txtCorrectAns, "field 'txtCorrectAns'", TextView.class);
        target.txtWrongAns = Utils.findRequiredViewAsType(source, R.id.txtWrongAns, "field 'txtWrongAns'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineExamReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.tvNoData = null;
        target.txtScore = null;
        target.txtNotAttempted = null;
        target.txtCorrectAns = null;
        target.txtWrongAns = null;
    }
}
