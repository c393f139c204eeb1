package com.tech.individual.interfaces;

import android.widget.CompoundButton;

/**
 * Reports the toggled button, the question position and a string describing its checked state.
 */
public interface QuestionRadioButtonInterface {
    void getQuestionRadioPosition(CompoundButton buttonView,int position,String getCheck);
}
