/*
 * Default fragment helpers that send lookups and transactions through the implementer's support
 * FragmentManager.
 */
package com.zaldanor.base.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface IFragmentManager {
    fun getSupportFragmentManager(): FragmentManager

    fun findFragmentById(id: Int): Fragment? {
        return getSupportFragmentManager().findFragmentById(id)
    }

    /**
     * Each call opens a fresh transaction, applies the block's operations to it, then schedules it
     * with commit(), which runs asynchronously.
     */
    fun transact(block: FragmentTransaction.() -> Unit) {
        val transaction = getSupportFragmentManager().beginTransaction()
        transaction.block()
        transaction.commit()
    }
}
