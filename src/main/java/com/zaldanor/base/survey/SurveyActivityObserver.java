/*
 * LiveData Observer. onChanged casts each value to Integer, without unboxing it, and passes it to
 * SurveyActivity._lambda$nQ_HTHCknZnjvx3cKaeeUElHBcY with the list and activity captured at
 * construction.
 */
package com.zaldanor.base.survey;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SurveyActivityObserver implements Observer {
    public SurveyActivityObserver(List list, SurveyActivity surveyActivity) {
        this.list = list;
        this.activity = surveyActivity;
    }

    @Override
    public final void onChanged(Object index) {
        SurveyActivity._lambda$nQ_HTHCknZnjvx3cKaeeUElHBcY(this.list, this.activity, (Integer)index);
    }



    public final List list;

    public final SurveyActivity activity;
}
