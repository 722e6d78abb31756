package com.zaldanor.base.survey;

import android.view.View;

import java.util.List;

/**
 * Click listener that forwards its stored question, index, fragment and list, then the clicked
 * view, to SurveyMultiQuestionFragment._lambda$J_DyI5mO1LhPi3gqTDBdTrtALrY. The constructor takes
 * its arguments in that same order. This differs from the single-question option listener, so
 * callers must match each class's signature.
 */
public final class SurveyMultiQuestionOptionClickListener implements View.OnClickListener {
    public SurveyMultiQuestionOptionClickListener(SurveyQuestion question, int index, SurveyMultiQuestionFragment multiQuestionFragment, List s) {
        this.question = question;
        this.index = index;
        this.fragment = multiQuestionFragment;
        this.list = s;
    }

    @Override
    public final void onClick(View view) {
        SurveyMultiQuestionFragment._lambda$J_DyI5mO1LhPi3gqTDBdTrtALrY(this.question, this.index, this.fragment, this.list, view);
    }


    public final SurveyQuestion question;

    public final int index;

    public final SurveyMultiQuestionFragment fragment;

    public final List list;
}
