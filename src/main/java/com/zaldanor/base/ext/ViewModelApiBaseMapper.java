/*
 * Stateless RxJava Function shared through INSTANCE. apply casts each item to APIBase, which
 * throws ClassCastException for any other type, and returns whatever
 * ViewModelExtensionsKt._lambda$rvaXMZBBrNBs6BI3sHPag3Rs03g gives for it.
 */
package com.zaldanor.base.ext;

import com.zaldanor.android.core.definition.APIBase;

import io.reactivex.functions.Function;

public final class ViewModelApiBaseMapper implements Function {
    private ViewModelApiBaseMapper() {
    }


    @Override
    public final Object apply(Object obj) {
        return ViewModelExtensionsKt._lambda$rvaXMZBBrNBs6BI3sHPag3Rs03g((APIBase)obj);
    }


    public static final ViewModelApiBaseMapper INSTANCE = new ViewModelApiBaseMapper();
}
