package com.tech.individual.interfaces;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Gives the navigation card and check label along with the question position so the caller can
 * restyle them.
 */
public interface QuestionIndicateInterface {
    void getQuestionPosition(CardView navigate,TextView check,int position);
}
