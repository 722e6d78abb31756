/*
 * Bottom menu bar with three tappable entries that keeps at most one highlighted and reports taps
 * to one registered OnClickView. Real taps and onClick go through the same shared listener, which
 * updates the highlight via showMenu and then passes a MENU_ constant to the callback. Selection
 * lives only in each view's isSelected flag.
 */
package com.zaldanor.android.picturexx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zaldanor.android.picturexx.business.R

class MejorMenuBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Must be set through setOnClickView before any entry is tapped, since the click listener
     * dereferences it with !! and throws while it is null.
     */
    private var mOnClickView: OnClickView? = null


    private lateinit var tab0: View
    private lateinit var camera: View
    private lateinit var tab3: View


    interface OnClickView {
        fun onMenuClick(menu: Int)
    }

    companion object {
        const val MENU_0 = 0

        const val MENU_CAMERA = 1

        const val MENU_3 = 2


    }

    /**
     * Only the two tabs change the highlight; the camera entry reports its tap but leaves the
     * current selection unchanged.
     */
    private val menuClickListener = OnClickListener { v ->
        shakeCamera()
        when (v.id) {
            R.id.tab0 -> {
                if (!tab0.isSelected) {
                    showMenu(MENU_0)
                }
                // Fires even when the tab was already selected, so repeated taps are each
                // reported.
                mOnClickView!!.onMenuClick(MENU_0)
            }
            R.id.camera -> mOnClickView!!.onMenuClick(MENU_CAMERA)
            R.id.tab3 -> {
                if (!tab3.isSelected) {
                    showMenu(MENU_3)
                }
                mOnClickView!!.onMenuClick(MENU_3)
            }
        }
    }

    init {
        init(context)
    }


    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.widget_mejor_menu_bar, this)
        tab0 = findViewById<View>(R.id.tab0)!!
        tab3 = findViewById<View>(R.id.tab3)!!
        camera = findViewById<View>(R.id.camera)!!
        initEvents()
    }

    private fun initEvents() {
        tab0.setOnClickListener(menuClickListener)
        camera.setOnClickListener(menuClickListener)
        tab3.setOnClickListener(menuClickListener)
    }

    fun onClick(type: Int) {
        when (type) {
            MENU_0 -> menuClickListener.onClick(tab0)
            MENU_CAMERA -> menuClickListener.onClick(camera)
            MENU_3 -> menuClickListener.onClick(tab3)
        }
    }

    fun shakeCamera() {
    }

    fun selectNone() {
        tab0.isSelected = false
        tab3.isSelected = false
        camera.isSelected = false
    }


    fun setOnClickView(onClickView: OnClickView?) {
        mOnClickView = onClickView
    }

    /**
     * Example: showMenu(MENU_3) clears tab0 and camera, then selects tab3; an unknown type leaves
     * nothing selected.
     */
    fun showMenu(type: Int) {
        selectNone()
        when (type) {
            MENU_0 -> tab0.isSelected = true
            MENU_CAMERA -> camera.isSelected = true
            MENU_3 -> tab3.isSelected = true
        }
    }

}
