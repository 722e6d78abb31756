/*
 * Reports a completed name confirmation, or the throwable explaining its failure.
 */
package com.zaldanor.base.recognize

/**
 * Answer of ICmsConfirm.startConfirm.
 */
interface CmsConfirmListener {
    fun onSuccess()

    fun onFail(throwable: Throwable)
}
