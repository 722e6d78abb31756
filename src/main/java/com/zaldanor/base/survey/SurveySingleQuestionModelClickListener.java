package com.zaldanor.base.survey;

import android.view.View;

/**
 * Click listener that passes the SurveyViewModel and int index fixed at construction, followed by
 * the clicked view, to SurveySingleQuestionFragment._lambda$d6Be__S3IWIwKLXHhhDIGJ08Z0k.
 */
public final class SurveySingleQuestionModelClickListener implements View.OnClickListener {
    public SurveySingleQuestionModelClickListener(SurveyViewModel surveyViewModel, int index) {
        this.model = surveyViewModel;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SurveySingleQuestionFragment._lambda$d6Be__S3IWIwKLXHhhDIGJ08Z0k(this.model, this.index, view);
    }


    public final SurveyViewModel model;

    public final int index;
}
