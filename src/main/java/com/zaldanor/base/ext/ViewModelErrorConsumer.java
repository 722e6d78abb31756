/*
 * RxJava Consumer for errors. accept casts each value to Throwable and passes it to
 * ViewModelExtensionsKt._lambda$5Hi9UeooTtygtUd_q1P_sfHF3x0, together with the Function1,
 * BaseViewModel and Class fixed at construction. A non-Throwable value throws ClassCastException.
 */
package com.zaldanor.base.ext;

import com.zaldanor.base.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelErrorConsumer implements Consumer {
    public ViewModelErrorConsumer(Function1 function1, BaseViewModel baseViewModel, Class aClass) {
        this.function = function1;
        this.model = baseViewModel;
        this.cls = aClass;
    }

    @Override
    public final void accept(Object res) {
        ViewModelExtensionsKt._lambda$5Hi9UeooTtygtUd_q1P_sfHF3x0(this.function, this.model, this.cls, (Throwable)res);
    }


    public final Function1 function;


    public final BaseViewModel model;

    public final Class cls;
}
