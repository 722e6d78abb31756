package com.zaldanor.base.survey;

import android.view.View;

import java.util.List;

/**
 * Click listener that forwards its stored list, question, index and fragment, then the clicked
 * view, to SurveySingleQuestionFragment._lambda$ax_efup_UKUh0dg7djl8L_VP4JA. Here the list comes
 * first, while the multi-question option listener puts it last, so argument order must follow this
 * constructor.
 */
public final class SurveySingleQuestionOptionClickListener implements View.OnClickListener {
    public SurveySingleQuestionOptionClickListener(List list, SurveyQuestion question, int index, SurveySingleQuestionFragment surveySingleQuestionFragment) {
        this.list = list;
        this.question = question;
        this.index = index;
        this.fragment = surveySingleQuestionFragment;
    }

    @Override
    public final void onClick(View view) {
        SurveySingleQuestionFragment._lambda$ax_efup_UKUh0dg7djl8L_VP4JA(this.list, this.question, this.index, this.fragment, view);
    }


    public final List list;

    public final SurveyQuestion question;

    public final int index;

    public final SurveySingleQuestionFragment fragment;
}
