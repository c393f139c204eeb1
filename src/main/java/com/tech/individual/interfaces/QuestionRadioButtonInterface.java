package com.tech.individual.interfaces;

import android.widget.CompoundButton;

/**
 * Reports the toggled button, the question position and the key of its option, "opt_a" to "opt_e".
 */
public interface QuestionRadioButtonInterface {
    void getQuestionRadioPosition(CompoundButton buttonView,int position,String option);
}
