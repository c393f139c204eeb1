/*
 * Binds the exam question screen's six view fields by their layout ids, using ButterKnife's
 * Utils.findRequiredViewAsType, which fails if a view is missing or of the wrong type. The
 * one-argument constructor looks the views up under the activity window's decor view. unbind nulls
 * the same fields so that the views are no longer referenced.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class OnlineExamQuestionActivity_ViewBinding implements Unbinder {

    private OnlineExamQuestionActivity target;

    public OnlineExamQuestionActivity_ViewBinding(OnlineExamQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Requires setContentView to have run on target first, or the required lookups will not find
     * the views.
     */
    public OnlineExamQuestionActivity_ViewBinding(OnlineExamQuestionActivity target, View source) {
        this.target = target;
        target.txtCountTimer = Utils.findRequiredViewAsType(source, R.id.txtCountTimer, "field 'txtCountTimer'", TextView.class);
        target.btnSaveNExit = Utils.findRequiredViewAsType(source, R.id.btnSaveNExit, "field 'btnSaveNExit'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerView'", RecyclerView.class);
        target.recyclerQuestionNumber = Utils.findRequiredViewAsType(source, R.id.recyclerQuestionNumber, "field 'recyclerQuestionNumber'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoData'", TextView.class);
        target.txtExamName = Utils.findRequiredViewAsType(source, R.id.txtExamName, "field 'txtExamName'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineExamQuestionActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtCountTimer = null;
        target.btnSaveNExit = null;
        target.recyclerView = null;
        target.recyclerQuestionNumber = null;
        target.tvNoData = null;
        target.txtExamName = null;
    }
}
