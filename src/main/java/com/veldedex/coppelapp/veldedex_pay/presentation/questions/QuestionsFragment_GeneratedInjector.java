/*
 * Declares one method that injects dependencies into a QuestionsFragment.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions;

public interface QuestionsFragment_GeneratedInjector {
    void injectQuestionsFragment(QuestionsFragment questionsFragment);
}
