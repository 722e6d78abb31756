package com.zaldanor.base.recognize

/**
 * Answer of ICmsDetail.getDetail: the loaded details (in the implementation's own type), or why
 * they could not be loaded.
 */
interface CmsDetailListener {
    fun onSuccess(data: Any?)

    fun onFail(throwable: Throwable?)
}
