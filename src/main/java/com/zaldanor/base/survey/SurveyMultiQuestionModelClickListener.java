/*
 * Click listener that passes the SurveyViewModel and int index fixed at construction, followed by
 * the clicked view, to SurveyMultiQuestionFragment._lambda$l0y9yAjKgsUfT7kJeJ6oRzIkxg4.
 */
package com.zaldanor.base.survey;

import android.view.View;

public final class SurveyMultiQuestionModelClickListener implements View.OnClickListener {
    public SurveyMultiQuestionModelClickListener(SurveyViewModel surveyViewModel, int index) {
        this.model = surveyViewModel;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SurveyMultiQuestionFragment._lambda$l0y9yAjKgsUfT7kJeJ6oRzIkxg4(this.model, this.index, view);
    }


    public final SurveyViewModel model;

    public final int index;
}
