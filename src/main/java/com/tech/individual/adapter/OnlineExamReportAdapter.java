/*
 * Binds each exam question result to a card row that shows the question, up to five options, the
 * subject, the marks, the chosen answer and the correct answer. onCreateViewHolder inflates the
 * row, and MyViewHolder looks up its views once. onBindViewHolder then reads one QuestionResult
 * from the list given to the constructor. Each text is routed by content: strings holding
 * "math-tex", "base64" or "latex" go to a MathView, and the rest are parsed as HTML into a
 * TextView. The chosen option's card is tinted red and the correct option's card green, with the
 * correct step running second; getItemViewType returns the position, so a holder is only rebound
 * to the position it was created for.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.OnlineExamReportModel;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class OnlineExamReportAdapter extends RecyclerView.Adapter<OnlineExamReportAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference and read directly by onBindViewHolder and getItemCount, so the position
     * RecyclerView passes in indexes the caller's list.
     */
    private final ArrayList<OnlineExamReportModel.Data.QuestionResult> questionList;

    public OnlineExamReportAdapter(Context mContext, ArrayList<OnlineExamReportModel.Data.QuestionResult> questionList) {
        this.mContext = mContext;
        this.questionList = questionList;
    }

    /**
     * Each question, option and answer line has a TextView for HTML text and a MathView for
     * formula text, and binding makes only one of each pair visible. The five CardViews are hidden
     * for empty options and tinted for the chosen and correct answers.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQuestion, txtSelectOption, txtCorrectOption, txtSubjectName, txtMinimumMarks
                , txtOptA, txtOptB, txtOptC, txtOptD, txtOptE;
        MathView mathQuestion, mathOptA, mathOptB, mathOptC, mathOptD, mathOptE, mathCorrectOption, mathSelectOption;
        CardView cardOptA, cardOptB, cardOptC, cardOptD, cardOptE;

        /**
         * Looks every view up once per holder, so binding does no findViewById calls. An id absent
         * from row_online_exam_report leaves its field null, and the first use of it during
         * binding throws into the catch in onBindViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
            txtQuestion = view.findViewById(R.id.txtQuestion);
            txtSelectOption = view.findViewById(R.id.txtSelectOption);
            txtCorrectOption = view.findViewById(R.id.txtCorrectOption);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtMinimumMarks = view.findViewById(R.id.txtMinimumMarks);
            txtOptA = view.findViewById(R.id.txtOptA);
            txtOptB = view.findViewById(R.id.txtOptB);
            txtOptC = view.findViewById(R.id.txtOptC);
            txtOptD = view.findViewById(R.id.txtOptD);
            txtOptE = view.findViewById(R.id.txtOptE);
            mathQuestion = view.findViewById(R.id.mathQuestion);
            mathOptA = view.findViewById(R.id.mathOptA);
            mathOptB = view.findViewById(R.id.mathOptB);
            mathOptC = view.findViewById(R.id.mathOptC);
            mathOptD = view.findViewById(R.id.mathOptD);
            mathOptE = view.findViewById(R.id.mathOptE);
            mathCorrectOption = view.findViewById(R.id.mathCorrectOption);
            mathSelectOption = view.findViewById(R.id.mathSelectOption);
            cardOptA = view.findViewById(R.id.cardOptA);
            cardOptB = view.findViewById(R.id.cardOptB);
            cardOptC = view.findViewById(R.id.cardOptC);
            cardOptD = view.findViewById(R.id.cardOptD);
            cardOptE = view.findViewById(R.id.cardOptE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_online_exam_report, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The whole binding runs in one try block. Any exception, for example a selected or
        // correct key naming an option whose text is null, is printed, and every later step for
        // this row is skipped, so those views keep their layout defaults.
        try {
            // Reads the entry for this row. The font size set next converts the txtSize dimension
            // from pixels back to dp: getDimension returns pixels, so 16dp on a density 2.0 screen
            // gives 32 / 2.0 = 16. Only the question MathView gets this size; the option and
            // answer MathViews keep their default.
            final OnlineExamReportModel.Data.QuestionResult questionResult = questionList.get(position);

            // Set font-size of the parser, in CSS pixels (the WebView scales them with density)
            holder.mathQuestion.getSettings().setDefaultFontSize((int) (mContext.getResources().getDimension(R.dimen.txtSize) / mContext.getResources().getDisplayMetrics().density));

            // Null and empty strings both fall back to "N/A", for the marks here and for the
            // subject below, so a label is never shown without a value.
            if (questionResult.getMin_marks() != null && !questionResult.getMin_marks().isEmpty())
                holder.txtMinimumMarks.setText("Marks: " + questionResult.getMin_marks());
            else
                holder.txtMinimumMarks.setText("Marks: N/A");

            if (questionResult.getSubject_name() != null && !questionResult.getSubject_name().isEmpty())
                holder.txtSubjectName.setText("Subject: " + questionResult.getSubject_name());
            else
                holder.txtSubjectName.setText("Subject: N/A");

            // A null question leaves both question views as inflated. Otherwise the number shown
            // is the position plus one, so the first row reads "Q1. ".
            if (questionResult.getQuestion() != null) {
                // Any of the three markers sends the whole numbered text to the MathView and hides
                // the TextView. This is a plain substring test, so HTML text that merely contains
                // the word "latex" is routed to the MathView as well.
                if (questionResult.getQuestion().contains("math-tex") || questionResult.getQuestion().contains("base64")
                        || questionResult.getQuestion().contains("latex")) {
                    holder.mathQuestion.setText("Q" + (position + 1) + ". " + questionResult.getQuestion());
                    holder.mathQuestion.setVisibility(View.VISIBLE);
                    holder.txtQuestion.setVisibility(View.GONE);
                } else {
                    // Concatenating the Spanned from Html.fromHtml with the "Q" prefix turns it
                    // back into a plain String, so the tags are removed but their styling is not
                    // kept.
                    holder.txtQuestion.setText("Q" + (position + 1) + ". " + Html.fromHtml(questionResult.getQuestion()));
                }
            }

            // Each option follows the question's rule: null or empty text hides the whole card, a
            // marker routes the text to the MathView, and anything else is rendered as HTML in the
            // TextView. No number or letter prefix is added to options.
            if (questionResult.getOpt_a() != null && !questionResult.getOpt_a().isEmpty()) {
                if (questionResult.getOpt_a().contains("math-tex") || questionResult.getOpt_a().contains("base64")
                        || questionResult.getOpt_a().contains("latex")) {
                    holder.mathOptA.setText(questionResult.getOpt_a());
                    holder.mathOptA.setVisibility(View.VISIBLE);
                    holder.txtOptA.setVisibility(View.GONE);
                } else {
                    // The Spanned is passed straight to setText here, so the HTML styling is kept,
                    // unlike in the question line.
                    holder.txtOptA.setText(Html.fromHtml(questionResult.getOpt_a()));
                }
            } else {
                // Nothing later makes the card visible again; the per-position view type keeps
                // this holder from being reused for a question that does have this option.
                holder.cardOptA.setVisibility(View.GONE);
            }

            if (questionResult.getOpt_b() != null && !questionResult.getOpt_b().isEmpty()) {
                if (questionResult.getOpt_b().contains("math-tex") || questionResult.getOpt_b().contains("base64")
                        || questionResult.getOpt_b().contains("latex")) {
                    holder.mathOptB.setText(questionResult.getOpt_b());
                    holder.mathOptB.setVisibility(View.VISIBLE);
                    holder.txtOptB.setVisibility(View.GONE);
                } else {
                    holder.txtOptB.setText(Html.fromHtml(questionResult.getOpt_b()));
                }
            } else {
                holder.cardOptB.setVisibility(View.GONE);
            }

            if (questionResult.getOpt_c() != null && !questionResult.getOpt_c().isEmpty()) {
                if (questionResult.getOpt_c().contains("math-tex") || questionResult.getOpt_c().contains("base64")
                        || questionResult.getOpt_c().contains("latex")) {
                    holder.mathOptC.setText(questionResult.getOpt_c());
                    holder.mathOptC.setVisibility(View.VISIBLE);
                    holder.txtOptC.setVisibility(View.GONE);
                } else {
                    holder.txtOptC.setText(Html.fromHtml(questionResult.getOpt_c()));
                }
            } else {
                holder.cardOptC.setVisibility(View.GONE);
            }

            if (questionResult.getOpt_d() != null && !questionResult.getOpt_d().isEmpty()) {
                if (questionResult.getOpt_d().contains("math-tex") || questionResult.getOpt_d().contains("base64")
                        || questionResult.getOpt_d().contains("latex")) {
                    holder.mathOptD.setText(questionResult.getOpt_d());
                    holder.mathOptD.setVisibility(View.VISIBLE);
                    holder.txtOptD.setVisibility(View.GONE);
                } else {
                    holder.txtOptD.setText(Html.fromHtml(questionResult.getOpt_d()));
                }
            } else {
                holder.cardOptD.setVisibility(View.GONE);
            }

            // Option E is handled the same way, so a question with four options loses only this
            // card.
            if (questionResult.getOpt_e() != null && !questionResult.getOpt_e().isEmpty()) {
                if (questionResult.getOpt_e().contains("math-tex") || questionResult.getOpt_e().contains("base64")
                        || questionResult.getOpt_e().contains("latex")) {
                    holder.mathOptE.setText(questionResult.getOpt_e());
                    holder.mathOptE.setVisibility(View.VISIBLE);
                    holder.txtOptE.setVisibility(View.GONE);
                } else {
                    holder.txtOptE.setText(Html.fromHtml(questionResult.getOpt_e()));
                }
            } else {
                holder.cardOptE.setVisibility(View.GONE);
            }

            // Selected option
            if (questionResult.getSelect_option() == null || questionResult.getSelect_option().equalsIgnoreCase("null"))
                holder.txtSelectOption.setText("Not Attempted");
            else {
                // A missing answer arrives as null or as the literal text "null" in any case, and
                // both show as "Not Attempted". Other keys are compared exactly, case included,
                // with "opt_a" through "opt_e". An empty or unknown key matches none of them, so
                // the label keeps its layout text and no card is tinted. Example: "opt_c" tints
                // cardOptC red and copies option C's text into the answer line.
                if (questionResult.getSelect_option() != null && !questionResult.getSelect_option().isEmpty())
                    if (questionResult.getSelect_option().equals("opt_a")) {
                        // Red marks the student's choice. It is painted before the correct-answer
                        // step, so when the choice is right the same card is repainted green
                        // further down.
                        holder.cardOptA.setCardBackgroundColor(mContext.getResources().getColor(R.color.redColor1));
                        // The answer line reuses the option's routing rule, so a formula option
                        // shows in mathSelectOption and its TextView is hidden. A null text for
                        // the selected option throws here and ends binding through the catch.
                        if (questionResult.getOpt_a().contains("math-tex") || questionResult.getOpt_a().contains("base64")
                                || questionResult.getOpt_a().contains("latex")) {
                            holder.txtSelectOption.setVisibility(View.GONE);
                            holder.mathSelectOption.setVisibility(View.VISIBLE);
                            holder.mathSelectOption.setText(questionResult.getOpt_a());
                        } else {
                            holder.txtSelectOption.setText(Html.fromHtml(questionResult.getOpt_a()));
                        }
                    }

                if (questionResult.getSelect_option() != null && !questionResult.getSelect_option().isEmpty())
                    if (questionResult.getSelect_option().equals("opt_b")) {
                        holder.cardOptB.setCardBackgroundColor(mContext.getResources().getColor(R.color.redColor1));
                        if (questionResult.getOpt_b().contains("math-tex") || questionResult.getOpt_b().contains("base64")
                                || questionResult.getOpt_b().contains("latex")) {
                            holder.txtSelectOption.setVisibility(View.GONE);
                            holder.mathSelectOption.setVisibility(View.VISIBLE);
                            holder.mathSelectOption.setText(questionResult.getOpt_b());
                        } else {
                            holder.txtSelectOption.setText(Html.fromHtml(questionResult.getOpt_b()));
                        }
                    }

                if (questionResult.getSelect_option() != null && !questionResult.getSelect_option().isEmpty())
                    if (questionResult.getSelect_option().equals("opt_c")) {
                        holder.cardOptC.setCardBackgroundColor(mContext.getResources().getColor(R.color.redColor1));
                        if (questionResult.getOpt_c().contains("math-tex") || questionResult.getOpt_c().contains("base64")
                                || questionResult.getOpt_c().contains("latex")) {
                            holder.txtSelectOption.setVisibility(View.GONE);
                            holder.mathSelectOption.setVisibility(View.VISIBLE);
                            holder.mathSelectOption.setText(questionResult.getOpt_c());
                        } else {
                            holder.txtSelectOption.setText(Html.fromHtml(questionResult.getOpt_c()));
                        }
                    }

                if (questionResult.getSelect_option() != null && !questionResult.getSelect_option().isEmpty())
                    if (questionResult.getSelect_option().equals("opt_d")) {
                        holder.cardOptD.setCardBackgroundColor(mContext.getResources().getColor(R.color.redColor1));
                        if (questionResult.getOpt_d().contains("math-tex") || questionResult.getOpt_d().contains("base64")
                                || questionResult.getOpt_d().contains("latex")) {
                            holder.txtSelectOption.setVisibility(View.GONE);
                            holder.mathSelectOption.setVisibility(View.VISIBLE);
                            holder.mathSelectOption.setText(questionResult.getOpt_d());
                        } else {
                            holder.txtSelectOption.setText(Html.fromHtml(questionResult.getOpt_d()));
                        }
                    }

                if (questionResult.getSelect_option() != null && !questionResult.getSelect_option().isEmpty())
                    if (questionResult.getSelect_option().equals("opt_e")) {
                        holder.cardOptE.setCardBackgroundColor(mContext.getResources().getColor(R.color.redColor1));
                        if (questionResult.getOpt_e().contains("math-tex") || questionResult.getOpt_e().contains("base64")
                                || questionResult.getOpt_e().contains("latex")) {
                            holder.txtSelectOption.setVisibility(View.GONE);
                            holder.mathSelectOption.setVisibility(View.VISIBLE);
                            holder.mathSelectOption.setText(questionResult.getOpt_e());
                        } else {
                            holder.txtSelectOption.setText(Html.fromHtml(questionResult.getOpt_e()));
                        }
                    }
            }

            // Correct option
            if (questionResult.getCorrect() == null) {
                holder.txtCorrectOption.setText("Not Available");
            } else {
                // Unlike the selected key, the literal text "null" is not treated as missing here;
                // it matches no option, so the label and cards stay unchanged. A matching key
                // tints that card green. Because this step runs after the selected step, green
                // wins when both keys name the same option: selected "opt_b" with correct "opt_b"
                // leaves cardOptB green.
                if (questionResult.getCorrect() != null && !questionResult.getCorrect().isEmpty())
                    if (questionResult.getCorrect().equals("opt_a")) {
                        holder.cardOptA.setCardBackgroundColor(mContext.getResources().getColor(R.color.greenColor1));
                        if (questionResult.getOpt_a().contains("math-tex") || questionResult.getOpt_a().contains("base64")
                                || questionResult.getOpt_a().contains("latex")) {
                            // As with the selected answer, a formula option swaps the TextView for
                            // mathCorrectOption, and a plain option is rendered as HTML.
                            holder.txtCorrectOption.setVisibility(View.GONE);
                            holder.mathCorrectOption.setVisibility(View.VISIBLE);
                            holder.mathCorrectOption.setText(questionResult.getOpt_a());
                        } else {
                            holder.txtCorrectOption.setText(Html.fromHtml(questionResult.getOpt_a()));
                        }
                    }

                if (questionResult.getCorrect() != null && !questionResult.getCorrect().isEmpty())
                    if (questionResult.getCorrect().equals("opt_b")) {
                        holder.cardOptB.setCardBackgroundColor(mContext.getResources().getColor(R.color.greenColor1));
                        if (questionResult.getOpt_b().contains("math-tex") || questionResult.getOpt_b().contains("base64")
                                || questionResult.getOpt_b().contains("latex")) {
                            holder.txtCorrectOption.setVisibility(View.GONE);
                            holder.mathCorrectOption.setVisibility(View.VISIBLE);
                            holder.mathCorrectOption.setText(questionResult.getOpt_b());
                        } else {
                            holder.txtCorrectOption.setText(Html.fromHtml(questionResult.getOpt_b()));
                        }
                    }

                if (questionResult.getCorrect() != null && !questionResult.getCorrect().isEmpty())
                    if (questionResult.getCorrect().equals("opt_c")) {
                        holder.cardOptC.setCardBackgroundColor(mContext.getResources().getColor(R.color.greenColor1));
                        if (questionResult.getOpt_c().contains("math-tex") || questionResult.getOpt_c().contains("base64")
                                || questionResult.getOpt_c().contains("latex")) {
                            holder.txtCorrectOption.setVisibility(View.GONE);
                            holder.mathCorrectOption.setVisibility(View.VISIBLE);
                            holder.mathCorrectOption.setText(questionResult.getOpt_c());
                        } else {
                            holder.txtCorrectOption.setText(Html.fromHtml(questionResult.getOpt_c()));
                        }
                    }

                if (questionResult.getCorrect() != null && !questionResult.getCorrect().isEmpty())
                    if (questionResult.getCorrect().equals("opt_d")) {
                        holder.cardOptD.setCardBackgroundColor(mContext.getResources().getColor(R.color.greenColor1));
                        if (questionResult.getOpt_d().contains("math-tex") || questionResult.getOpt_d().contains("base64")
                                || questionResult.getOpt_d().contains("latex")) {
                            holder.txtCorrectOption.setVisibility(View.GONE);
                            holder.mathCorrectOption.setVisibility(View.VISIBLE);
                            holder.mathCorrectOption.setText(questionResult.getOpt_d());
                        } else {
                            holder.txtCorrectOption.setText(Html.fromHtml(questionResult.getOpt_d()));
                        }
                    }

                if (questionResult.getCorrect() != null && !questionResult.getCorrect().isEmpty())
                    if (questionResult.getCorrect().equals("opt_e")) {
                        // The five checks are independent, but a key can equal only one of the
                        // five strings, so at most one card turns green.
                        holder.cardOptE.setCardBackgroundColor(mContext.getResources().getColor(R.color.greenColor1));
                        if (questionResult.getOpt_e().contains("math-tex") || questionResult.getOpt_e().contains("base64")
                                || questionResult.getOpt_e().contains("latex")) {
                            holder.txtCorrectOption.setVisibility(View.GONE);
                            holder.mathCorrectOption.setVisibility(View.VISIBLE);
                            holder.mathCorrectOption.setText(questionResult.getOpt_e());
                        } else {
                            holder.txtCorrectOption.setText(Html.fromHtml(questionResult.getOpt_e()));
                        }
                    }
            }
        } catch (Exception e) {
            // The failure is only logged. The row stays partly bound, and no error reaches the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including questions whose texts are all null; such a question still
        // gets a row showing its marks and subject fallbacks.
        return questionList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than the question.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView pools holders
        // per position. A holder's hidden cards, swapped views and tinted backgrounds therefore
        // never carry over to another question. The cost is that a new holder is inflated the
        // first time each position is shown.
        return position;
    }
}
