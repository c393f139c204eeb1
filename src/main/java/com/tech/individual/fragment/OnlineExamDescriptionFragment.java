/*
 * Shows an exam's introduction screen before it starts. The name and description come from the
 * arguments, together with fixed HTML instructions that include the total question count. The
 * close icon acts as a back press. Next starts OnlineExamQuestionActivity, passing on the
 * "examId", "examName" and "examTime" arguments.
 */
package com.tech.individual.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.activity.OnlineExamQuestionActivity;
import com.tech.individual.model.OnlineExamListModel;

import java.util.ArrayList;

public class OnlineExamDescriptionFragment extends Fragment {

    ArrayList<OnlineExamListModel.ExamList> onlineExamList;

    @BindView(R.id.txtNext)
    TextView txtNext;
    @BindView(R.id.txtInstruction)
    TextView txtInstruction;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtExamName)
    TextView txtExamName;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_online_exam_list, container, false);
        ButterKnife.bind(this, view);
        onlineExamList = new ArrayList<>();
        // Html.fromHtml turns the markup into styled text. The question count is read from
        // "totalQuestion", and becomes an empty string when there are no arguments.
        txtInstruction.setText(Html.fromHtml("<u><h3>Instruction: </h3></b></u><br><b><h6>1. There are total " + (getArguments() != null ? getArguments().getString("totalQuestion") : "") + " questions in this exam.<br>2. Please be sure before selecting any option, once selected then you cannot clear that selected option, you can only change that.<br> 3. Make sure you have a good internet connection.<br>4. Do not minimize the app during the exam, if it happen, this will take you out of exam and submit selected answers only.<br>5. You can submit the exam by clicking on the Submit button.<br>6. Questions that you have attempted will turned into green in the question pallet.<br> 7. You have to finish the examination in given time." + "</h6></b>" +
                "<b><h4>Good luck.</h4></b>"));
        // The description argument is appended after the heading and parsed as HTML, so markup in
        // it is rendered too.
        txtDescription.setText(Html.fromHtml("<br><u><h3>Description: </h3></b></u>" + getArguments().getString("examDescription")));
        imgClose.setOnClickListener(v -> getActivity().onBackPressed());
        txtExamName.setText(getArguments().getString("examName"));
        // The extras are read from the arguments when Next is clicked, not when the view is
        // created.
        txtNext.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), OnlineExamQuestionActivity.class)
                        .putExtra("examId", getArguments().getString("examId"))
                        .putExtra("examName", getArguments().getString("examName"))
                        .putExtra("examTime", getArguments().getString("examTime"))));

        return view;
    }

}
