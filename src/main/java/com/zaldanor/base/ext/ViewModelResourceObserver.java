/*
 * LiveData Observer. onChanged casts each value to Resource and passes it to
 * ViewModelExtensionsKt._lambda$drmvcXAesb5hLaauObbsrLxce80, after the two Function1 values first
 * and second, which keep their constructor order.
 */
package com.zaldanor.base.ext;

import androidx.lifecycle.Observer;

import com.zaldanor.network.model.Resource;

import kotlin.jvm.functions.Function1;

public final class ViewModelResourceObserver implements Observer {
    public ViewModelResourceObserver(Function1 function1, Function1 function2) {
        this.first = function1;
        this.second = function2;
    }

    @Override
    public final void onChanged(Object res) {
        ViewModelExtensionsKt._lambda$drmvcXAesb5hLaauObbsrLxce80(this.first, this.second, (Resource) res);
    }


    public final Function1 first;

    public final Function1 second;
}
