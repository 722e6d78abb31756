package com.zaldanor.android.uimaker

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.zaldanor.android.uimaker.parameter.ClickEnum
import com.zaldanor.android.uimaker.parameter.UiMakerOnClickListener
import com.zaldanor.android.uimaker.uimaker.BaseUiMaker

import org.json.JSONArray
import org.json.JSONObject

import java.util.WeakHashMap

/**
 * Builds a page's views from a JSON description (a purchase page's asset). Each JSON object is one
 * view:
 *
 * - "view": the class: a name of android.widget / android.view ("LinearLayout", "TextView", ...)
 *   or a full class name with a (Context) constructor ("com.zaldanor.widget.purchase.policy.GlBasePolicyView");
 * - "uiMakerTag": the name [findViewByUiMakerTag] finds it by; "tag": its View tag (findViewWithTag);
 * - "width", "height": "match", "wrap" or dp (default match × wrap); "weight"; "layoutGravity";
 * - "orientation": "vertical" / "horizontal"; "gravity"; "padding", "margin": dp, one number or [l, t, r, b];
 * - "background": "#AARRGGBB" / "#RRGGBB" or a drawable name; "src": a drawable name (ImageView);
 * - "text", "textSize" (sp), "textColor", "bold" (TextView);
 * - "click": a [ClickEnum] name, passed to the listener on a tap;
 * - "children": the views inside it (ViewGroup).
 *
 * Gravities are names joined by "|": center, center_horizontal, center_vertical, start, end, top, bottom.
 *
 * @param scrollable when the root is not a ScrollView, put it into one, so that [scrollView]
 * has the page's scroll view.
 */
class UIMaker(private val activity: Activity, private val scrollable: Boolean) : BaseUiMaker {

    private lateinit var root: View
    private val uiMakerTags = WeakHashMap<View, String>()

    override fun getRootView(): View = root

    override var scrollView: ScrollView? = null
        private set

    override fun toView(json: String, clickListener: UiMakerOnClickListener): View {
        var view = make(JSONObject(json), null, clickListener)
        if (view !is ScrollView && scrollable) {
            view = ScrollView(activity).apply {
                isFillViewport = true
                addView(view, FrameLayout.LayoutParams(MATCH, WRAP))
            }
        }
        scrollView = view as? ScrollView
        root = view
        return view
    }

    /**
     * The first view under [root] (the page's root when null) that the JSON named [tag] in its
     * "uiMakerTag".
     */
    fun findViewByUiMakerTag(tag: String, root: View?): View? {
        val start = root ?: (if (this::root.isInitialized) this.root else return null)
        if (uiMakerTags[start] == tag) return start
        if (start is ViewGroup) {
            for (i in 0 until start.childCount) {
                findViewByUiMakerTag(tag, start.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun make(json: JSONObject, parent: ViewGroup?, clickListener: UiMakerOnClickListener): View {
        val name = json.optString("view", "View")
        val className = when {
            name.contains('.') -> name
            name == "View" || name == "ViewStub" -> "android.view.$name"
            else -> "android.widget.$name"
        }
        val view = Class.forName(className).getConstructor(android.content.Context::class.java)
            .newInstance(activity) as View

        json.optString("uiMakerTag").takeIf { it.isNotEmpty() }?.let { uiMakerTags[view] = it }
        json.optString("tag").takeIf { it.isNotEmpty() }?.let { view.tag = it }
        json.opt("padding")?.let {
            val p = edges(it)
            view.setPadding(p[0], p[1], p[2], p[3])
        }
        json.optString("background").takeIf { it.isNotEmpty() }?.let {
            if (it.startsWith("#")) view.setBackgroundColor(Color.parseColor(it))
            else view.setBackgroundResource(drawable(it))
        }
        if (view is LinearLayout) {
            view.orientation =
                if (json.optString("orientation") == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        if (json.has("gravity")) {
            when (view) {
                is LinearLayout -> view.gravity = gravity(json.getString("gravity"))
                is TextView -> view.gravity = gravity(json.getString("gravity"))
            }
        }
        if (view is TextView) {
            if (json.has("text")) view.text = json.getString("text")
            if (json.has("textSize")) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, json.getDouble("textSize").toFloat())
            if (json.has("textColor")) view.setTextColor(Color.parseColor(json.getString("textColor")))
            if (json.optBoolean("bold")) view.setTypeface(view.typeface, Typeface.BOLD)
        }
        if (view is ImageView && json.has("src")) {
            view.setImageResource(drawable(json.getString("src")))
        }
        json.optString("click").takeIf { it.isNotEmpty() }?.let {
            val clickEnum = ClickEnum.valueOf(it)
            view.setOnClickListener { clickListener.onClick(clickEnum) }
        }

        if (parent != null) parent.addView(view, layoutParams(json, parent))
        val children: JSONArray? = json.optJSONArray("children")
        if (children != null && view is ViewGroup) {
            for (i in 0 until children.length()) {
                make(children.getJSONObject(i), view, clickListener)
            }
        }
        return view
    }

    private fun layoutParams(json: JSONObject, parent: ViewGroup): ViewGroup.LayoutParams {
        val width = size(json.opt("width"), MATCH)
        val height = size(json.opt("height"), WRAP)
        val layoutGravity = json.optString("layoutGravity").takeIf { it.isNotEmpty() }?.let { gravity(it) }
        val params: ViewGroup.MarginLayoutParams = when (parent) {
            is LinearLayout -> LinearLayout.LayoutParams(width, height, json.optDouble("weight", 0.0).toFloat())
                .apply { layoutGravity?.let { gravity = it } }
            is FrameLayout -> FrameLayout.LayoutParams(width, height)
                .apply { layoutGravity?.let { gravity = it } }
            else -> ViewGroup.MarginLayoutParams(width, height)
        }
        json.opt("margin")?.let {
            val m = edges(it)
            params.setMargins(m[0], m[1], m[2], m[3])
        }
        return params
    }

    private fun size(value: Any?, default: Int): Int = when (value) {
        null -> default
        "match" -> MATCH
        "wrap" -> WRAP
        is Number -> dp(value.toDouble())
        else -> dp(value.toString().toDouble())
    }

    /** One number for all four edges or [left, top, right, bottom], in dp. */
    private fun edges(value: Any): IntArray = if (value is JSONArray) {
        IntArray(4) { dp(value.getDouble(it)) }
    } else {
        val px = dp(value.toString().toDouble())
        intArrayOf(px, px, px, px)
    }

    private fun gravity(value: String): Int = value.split('|').fold(0) { acc, name ->
        acc or when (name.trim()) {
            "center" -> Gravity.CENTER
            "center_horizontal" -> Gravity.CENTER_HORIZONTAL
            "center_vertical" -> Gravity.CENTER_VERTICAL
            "start" -> Gravity.START
            "end" -> Gravity.END
            "top" -> Gravity.TOP
            "bottom" -> Gravity.BOTTOM
            else -> 0
        }
    }

    private fun drawable(name: String): Int =
        activity.resources.getIdentifier(name, "drawable", activity.packageName)

    private fun dp(value: Double): Int = (value * activity.resources.displayMetrics.density + 0.5).toInt()

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
