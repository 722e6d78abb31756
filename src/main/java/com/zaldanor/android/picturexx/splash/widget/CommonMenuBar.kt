/*
 * A menu bar with two selectable tabs and a camera button, inflated into this ConstraintLayout.
 * Both constructors run init, which inflates the layout, binds the three views and gives them one
 * shared click listener. A tap, or onClick(type), first updates the selection through showMenu and
 * then reports a menu constant to the registered OnClickView. setOnClickView must be called before
 * any tap, because the listener dereferences that callback with !!.
 */
package com.zaldanor.android.picturexx.splash.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldanor.android.picturexx.splash.R

class CommonMenuBar : ConstraintLayout {
    /**
     * The values match the integers onClick accepts, so onClick(3) acts like a tap on tab3.
     */
    companion object {
        const val MENU_0 = 0
        const val MENU_3 = 3
        const val MENU_CAMERA = 4
    }

    private val menuClickListener = OnClickListener { v ->
        shakeCamera()
        when (v.id) {
            R.id.tab0 -> {
                // Selection changes only when the tab isn't already selected, but the callback
                // still fires on every tap, so re-tapping a selected tab notifies again.
                if (!tab0.isSelected) {
                    showMenu(MENU_0)
                }
                mOnClickView!!.onMenuClick(MENU_0)
            }

            // The camera reports its click but never changes the tab selection.
            R.id.camera -> mOnClickView!!.onMenuClick(MENU_CAMERA)
            R.id.tab3 -> {
                if (!tab3.isSelected) {
                    showMenu(MENU_3)
                }
                mOnClickView!!.onMenuClick(MENU_3)
            }
        }
    }

    /**
     * Any value other than 0, 3 or 4 is ignored.
     */
    fun onClick(type: Int) {
        when (type) {
            0 -> menuClickListener.onClick(tab0)
            3 -> menuClickListener.onClick(tab3)
            4 -> menuClickListener.onClick(camera)
        }
    }

    fun shakeCamera() {
    }

    private lateinit var tab0: View
    private lateinit var tab3: View
    private lateinit var camera: View
    private var mOnClickView: OnClickView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_common_menu_bar, this)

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

    fun selectNone() {
        tab0.setSelected(false)
        tab3.setSelected(false)
        camera.setSelected(false)
    }

    fun setOnClickView(mOnClickView: OnClickView?) {
        this.mOnClickView = mOnClickView
    }

    interface OnClickView {
        fun onMenuClick(menu: Int)
    }

    /**
     * All tabs are cleared first, so a type other than MENU_0 or MENU_3, such as MENU_CAMERA,
     * leaves nothing selected.
     */
    fun showMenu(type: Int) {
        selectNone()
        when (type) {
            MENU_0 -> tab0.isSelected = true
            MENU_3 -> tab3.isSelected = true
        }
    }
}
