/*
 * Hilt_QuestionErrorFragment.inject casts its generated component to this to inject.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions;

public interface QuestionErrorFragment_GeneratedInjector {
    void injectQuestionErrorFragment(QuestionErrorFragment questionErrorFragment);
}
