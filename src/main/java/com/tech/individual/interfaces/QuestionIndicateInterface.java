package com.tech.individual.interfaces;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Gives a question number's card and label along with the question position so the caller can
 * restyle them.
 */
public interface QuestionIndicateInterface {
    void getQuestionPosition(CardView cardView,TextView textView,int position);
}
