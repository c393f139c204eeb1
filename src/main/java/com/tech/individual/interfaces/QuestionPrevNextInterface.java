/*
 * Three callbacks, onPrev, onNext and getPosition, each given an int position.
 */
package com.tech.individual.interfaces;

public interface QuestionPrevNextInterface {
    void onPrev(int position);
    void onNext(int position);
    void getPosition(int position);
}
