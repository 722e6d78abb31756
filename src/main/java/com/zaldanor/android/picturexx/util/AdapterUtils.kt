/*
 * Installs an item click listener that ignores taps arriving within 600 ms of the last accepted
 * one.
 */
package com.zaldanor.android.picturexx.util

import android.view.View
import com.zaldanor.android.adapterhelper.BaseQuickAdapter

/**
 * 安全的点击事件监听, 防止多次重复点击
 * @param listener 回调
 */
fun BaseQuickAdapter<*, *>.setItemSingleClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
        private var lastTime = 0L
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val curTime = System.currentTimeMillis()
            // For example, if a tap is accepted at 1000, one at 1500 is dropped and one at 1601
            // passes. Dropped taps don't move lastTime.
            if (curTime - lastTime > 600) {
                listener.invoke(adapter, view, position)
                lastTime = curTime
            }
        }
    })
}
