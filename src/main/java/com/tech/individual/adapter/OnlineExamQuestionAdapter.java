/*
 * Shows one exam question per row, each with up to five options A to E. Each question and option
 * is rendered either as HTML in a TextView or in a MathView when its text carries math markers.
 * Every bind reports its position through questionPrevNext and wires the next and previous arrows
 * to onNext and onPrev with that position, leaving the scrolling to the caller. Tapping an option
 * row or its radio button checks that option and clears the rest, and each checked-state change
 * goes to questionRadioButtonInterface with the position and a key from "opt_a" to "opt_e".
 * Because getItemViewType returns the position, each question has its own view type, so a holder
 * is only ever reused for the same question.
 */
package com.tech.individual.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.QuestionPrevNextInterface;
import com.tech.individual.interfaces.QuestionRadioButtonInterface;
import com.tech.individual.model.OnlineExamQuestionModel;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class OnlineExamQuestionAdapter
        extends RecyclerView.Adapter<OnlineExamQuestionAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Gets every checked-state change of the option buttons, keyed by question position and option
     * key.
     */
    private final QuestionRadioButtonInterface questionRadioButtonInterface;
    /**
     * Gets the bound position and the next and previous arrow taps; the adapter itself never
     * scrolls.
     */
    private final QuestionPrevNextInterface questionPrevNext;
    private final ArrayList<OnlineExamQuestionModel.ExamData> questionList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion, txtMinimumMarks;
        ImageView imgNext, imgPrev;
        RadioButton radioOptA, radioOptB, radioOptC, radioOptD, radioOptE;
        TextView txtOptA, txtOptB, txtOptC, txtOptD, txtOptE;
        LinearLayout linearOptA, linearOptB, linearOptC, linearOptD, linearOptE;
        MathView mathQuestion, mathOptA, mathOptB, mathOptC, mathOptD, mathOptE;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestion=itemView.findViewById(R.id.txtQuestion);
            txtMinimumMarks=itemView.findViewById(R.id.txtMinimumMarks);
            imgNext=itemView.findViewById(R.id.img_next);
            imgPrev=itemView.findViewById(R.id.img_prev);

            radioOptA=itemView.findViewById(R.id.radioOpt_a);
            radioOptB=itemView.findViewById(R.id.radioOpt_b);
            radioOptC=itemView.findViewById(R.id.radioOpt_c);
            radioOptD=itemView.findViewById(R.id.radioOpt_d);
            radioOptE=itemView.findViewById(R.id.radioOpt_e);

            txtOptA=itemView.findViewById(R.id.txtOptA);
            txtOptB=itemView.findViewById(R.id.txtOptB);
            txtOptC=itemView.findViewById(R.id.txtOptC);
            txtOptD=itemView.findViewById(R.id.txtOptD);
            txtOptE=itemView.findViewById(R.id.txtOptE);

            mathQuestion=itemView.findViewById(R.id.mathQuestion);
            mathOptA=itemView.findViewById(R.id.mathOptA);
            mathOptB=itemView.findViewById(R.id.mathOptB);
            mathOptC=itemView.findViewById(R.id.mathOptC);
            mathOptD=itemView.findViewById(R.id.mathOptD);
            mathOptE=itemView.findViewById(R.id.mathOptE);

            linearOptA=itemView.findViewById(R.id.linearOptA);
            linearOptB=itemView.findViewById(R.id.linearOptB);
            linearOptC=itemView.findViewById(R.id.linearOptC);
            linearOptD=itemView.findViewById(R.id.linearOptD);
            linearOptE=itemView.findViewById(R.id.linearOptE);

        }

        /**
         * Sets all five buttons in one call, and every caller below passes exactly one true, so
         * one option ends up checked. Each setChecked that changes a button's state fires the
         * listener attached in onBindViewHolder. One tap can therefore report both the newly
         * checked button and the one being cleared.
         */
        public void setRadioOpt(boolean optA,boolean optB,boolean optC,boolean optD,boolean optE){
            radioOptA.setChecked(optA);
            radioOptB.setChecked(optB);
            radioOptC.setChecked(optC);
            radioOptD.setChecked(optD);
            radioOptE.setChecked(optE);
        }
    }

    public OnlineExamQuestionAdapter(Context mContext, ArrayList<OnlineExamQuestionModel.ExamData> questionList, QuestionRadioButtonInterface questionRadioButtonInterface, QuestionPrevNextInterface questionPrevNext) {
        this.mContext = mContext;
        this.questionList = questionList;
        this.questionRadioButtonInterface = questionRadioButtonInterface;
        this.questionPrevNext = questionPrevNext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_online_exam_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        OnlineExamQuestionModel.ExamData questionData = questionList.get(position);
        // The marks label is set only when a value exists; otherwise the layout's own text stays.
        if(questionData.getMin_marks()!=null){
            holder.txtMinimumMarks.setText("M.M: "+questionData.getMin_marks());
        }

        WebSettings webSettings = holder.mathQuestion.getSettings();
        // getDimension gives pixels, but setDefaultFontSize expects a CSS pixel size, which the
        // WebView itself scales with screen density; so the size is divided by the density.
        final int pixel = (int) (mContext.getResources().getDimension(R.dimen.txtSize) / mContext.getResources().getDisplayMetrics().density);
        // For example, a dimension of 32 px on a screen with density 2.0 gives a default font size
        // of 16.
        webSettings.setDefaultFontSize(pixel);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // A single-question list hides both arrows. Because each position has its own view type, a
        // holder with a hidden arrow is never rebound to a middle question, so the arrows are not
        // made visible again here.
        if(position==questionList.size()-1){
            holder.imgNext.setVisibility(View.GONE);
        }
        if(position==0){
            holder.imgPrev.setVisibility(View.GONE);
        }

        // Called on every bind, so the caller sees the most recently bound position, which is not
        // necessarily the row on screen.
        questionPrevNext.getPosition(position);

        holder.imgNext.setOnClickListener(v -> {
            questionPrevNext.onNext(position);
        });

        holder.imgPrev.setOnClickListener(v -> {
            questionPrevNext.onPrev(position);
        });
        // The whole option row and the radio button itself select the option the same way.
        holder.linearOptA.setOnClickListener(v -> holder.setRadioOpt(true,false,false,false,false));
        holder.linearOptB.setOnClickListener(v -> holder.setRadioOpt(false,true,false,false,false));
        holder.linearOptC.setOnClickListener(v -> holder.setRadioOpt(false,false,true,false,false));
        holder.linearOptD.setOnClickListener(v -> holder.setRadioOpt(false,false,false,true,false));
        holder.linearOptE.setOnClickListener(v -> holder.setRadioOpt(false,false,false,false,true));
        holder.radioOptA.setOnClickListener(v -> holder.setRadioOpt(true,false,false,false,false));
        holder.radioOptB.setOnClickListener(v ->  holder.setRadioOpt(false,true,false,false,false));
        holder.radioOptC.setOnClickListener(v ->  holder.setRadioOpt(false,false,true,false,false));
        holder.radioOptD.setOnClickListener(v ->  holder.setRadioOpt(false,false,false,true,false));
        holder.radioOptE.setOnClickListener(v ->  holder.setRadioOpt(false,false,false,false,true));

        // Any exception while rendering stops the remaining question and option setup. It is only
        // logged, and execution continues to the listener wiring below.
        try {

            // A null question makes isMathView throw, which lands in the catch below.
            if (isMathView(questionData.getQuestion())){
                holder.mathQuestion.setText(("Q"+(position+1)+". "+questionData.getQuestion()));
                holder.mathQuestion.setVisibility(View.VISIBLE);
                holder.txtQuestion.setVisibility(View.GONE);
            }else {
                // Joining the Spanned result into a String keeps only its plain text, so the HTML
                // tags are removed and their styling is not shown.
                holder.txtQuestion.setText(("Q"+(position+1)+". "+Html.fromHtml(questionData.getQuestion())));
            }

            // A null or empty option hides its whole row, so a question with three options shows
            // only A to C.
            if (hasText(questionData.getOpt_a())){
                if (isMathView(questionData.getOpt_a())){
                    // Math content goes to the MathView as raw markup, without HTML conversion,
                    // and the plain TextView is hidden in its place.
                    holder.mathOptA.setText(questionData.getOpt_a());
                    holder.mathOptA.setVisibility(View.VISIBLE);
                    holder.txtOptA.setVisibility(View.GONE);
                }else {
                    holder.txtOptA.setText(Html.fromHtml(questionData.getOpt_a()));
                }
            }
            else {
                holder.linearOptA.setVisibility(View.GONE);
            }

            if (hasText(questionData.getOpt_b())) {
                if (isMathView(questionData.getOpt_b())){
                    holder.mathOptB.setText(questionData.getOpt_b());
                    holder.mathOptB.setVisibility(View.VISIBLE);
                    holder.txtOptB.setVisibility(View.GONE);
                }else {
                    holder.txtOptB.setText(Html.fromHtml(questionData.getOpt_b()));
                }
            }
            else {
                holder.linearOptB.setVisibility(View.GONE);
            }

            if (hasText(questionData.getOpt_c())) {
                if (isMathView(questionData.getOpt_c())){
                    holder.mathOptC.setText(questionData.getOpt_c());
                    holder.mathOptC.setVisibility(View.VISIBLE);
                    holder.txtOptC.setVisibility(View.GONE);
                }
                else {
                    holder.txtOptC.setText(Html.fromHtml(questionData.getOpt_c()));
                }
            }
            else {
                holder.linearOptC.setVisibility(View.GONE);
            }

            if (hasText(questionData.getOpt_d())) {
                if (isMathView(questionData.getOpt_d())){
                    holder.mathOptD.setText(questionData.getOpt_d());
                    holder.mathOptD.setVisibility(View.VISIBLE);
                    holder.txtOptD.setVisibility(View.GONE);
                }
                else {
                    holder.txtOptD.setText(Html.fromHtml(questionData.getOpt_d()));
                }
            }
            else {
                holder.linearOptD.setVisibility(View.GONE);
            }

            if (hasText(questionData.getOpt_e())) {
                if (isMathView(questionData.getOpt_e())){
                    holder.mathOptE.setText(questionData.getOpt_e());
                    holder.mathOptE.setVisibility(View.VISIBLE);
                    holder.txtOptE.setVisibility(View.GONE);
                }
                else {
                    holder.txtOptE.setText(Html.fromHtml(questionData.getOpt_e()));
                }
            }
            else {
                holder.linearOptE.setVisibility(View.GONE);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

        // Attached after the rendering steps and fired by setRadioOpt as well as by direct taps.
        // The isChecked flag is not forwarded, so the receiver reads the state from buttonView.
        holder.radioOptA.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView,position,"opt_a"));
        holder.radioOptB.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView,position,"opt_b"));
        holder.radioOptC.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView,position,"opt_c"));
        holder.radioOptD.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView,position,"opt_d"));
        holder.radioOptE.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView,position,"opt_e"));
    }

    /**
     * A plain case-sensitive substring test: text containing "math-tex", "base64" or "latex"
     * anywhere goes to the MathView. The argument must be non-null.
     */
    private boolean isMathView(String option) {
        return  option.contains("math-tex") || option.contains("base64") || option.contains("latex");
    }

    // True when the text is present, i.e. not null and not empty
    private boolean hasText(String option) {
        return option != null && !option.isEmpty();
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it is unique within the list but changes if questions
        // are inserted or removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position makes RecyclerView reuse a holder only for the position it
        // was created for.
        return i;
    }
}
