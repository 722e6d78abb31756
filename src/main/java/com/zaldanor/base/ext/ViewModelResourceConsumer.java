/*
 * RxJava Consumer for results. accept casts each value to Resource and passes it to
 * ViewModelExtensionsKt._lambda$_2sxXgupppFZMfCsnjW9lyYSghs, together with the Function1,
 * BaseViewModel and Class given at construction. A value of any other type throws
 * ClassCastException in the cast.
 */
package com.zaldanor.base.ext;

import com.zaldanor.base.viewmodel.BaseViewModel;
import com.zaldanor.network.model.Resource;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelResourceConsumer implements Consumer {
    public ViewModelResourceConsumer(Function1 function, BaseViewModel baseViewModel, Class aClass) {
        this.function = function;
        this.model = baseViewModel;
        this.cls = aClass;
    }

    @Override
    public final void accept(Object res) {
        ViewModelExtensionsKt._lambda$_2sxXgupppFZMfCsnjW9lyYSghs(this.function, this.model, this.cls, (Resource)res);
    }

    public final Function1 function;

    public final BaseViewModel model;

    public final Class cls;
}
