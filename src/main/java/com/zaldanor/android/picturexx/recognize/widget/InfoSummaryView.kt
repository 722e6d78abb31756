/*
 * Fills three text views from a CmsName: a styled title that combines the display name with its
 * family, an alias line of common names, and a scientific-name line. updateUI is the entry point.
 * Each line comes from a pair of formatters, one that pulls fields out of CmsName and one that
 * builds the SpannableStringBuilder. A null result hides that line's view. When a listener is
 * supplied, the title ends with an info icon whose tap calls it.
 */
package com.zaldanor.android.picturexx.recognize.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.WidgetInfoSummaryViewBinding
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsName
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.TaxonomyType
import com.zaldanor.utils.app.ResUtils

class InfoSummaryView : LinearLayout {

    private lateinit var binding: WidgetInfoSummaryViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_info_summary_view,
            this,
            true
        )
    }

    /**
     * Joins the common names with ", ", dropping nulls and any name equal to the preferred name
     * ignoring case. With preferred name "Rose" and common names [rose, Dog rose], the result is
     * "Dog rose". It returns null when the list is null or empty, and also when every name was
     * filtered out.
     */
    private fun formatAllName(cmsName: CmsName): SpannableStringBuilder? {
        val commonNames = cmsName.name.commonNames
        if (!commonNames.isNullOrEmpty()) {
            val nameAlias = TextUtils.join(", ", commonNames.filterNotNull()
                .filterNot { s -> s.equals(cmsName.name.preferredName,true) })
            return formatAllName(nameAlias)
        }

        return null
    }

    /**
     * Builds the prefix by formatting the string resource with an empty argument, then appends the
     * aliases. The grey span stops one character before the end of the prefix, so that last
     * character keeps the default color.
     */
    private fun formatAllName(nameAlias: String?): SpannableStringBuilder? {
        if (!TextUtils.isEmpty(nameAlias)) {
            val prefix = ResUtils.getString(
                com.zaldanor.android.picturexx.recognize.R.string.result_base_text_also_known_as,
                ""
            )
            val stringBuilder = SpannableStringBuilder(prefix)
            val setStart = stringBuilder.length - 1
            stringBuilder.append(nameAlias)
            stringBuilder.setSpan(ForegroundColorSpan(0xFF999999.toInt()), 0, setStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return stringBuilder
        }
        return null
    }

    /**
     * The family names come from the first taxonomy of type FAMILY. Both are null when there is
     * none.
     */
    private fun formatName(
        cmsName: CmsName,
        listener: OnDetailIconClick?,
    ): SpannableStringBuilder {
        val name = cmsName.name.preferredName
        val latinName = cmsName.name.latinName
        val familyName = cmsName.taxonomies.find { t -> t.type == TaxonomyType.FAMILY }?.preferredName
        val familyLatinName = cmsName.taxonomies.find { t -> t.type == TaxonomyType.FAMILY }?.latinName
        return formatName(
            name, latinName,
            familyName, familyLatinName,
            cmsName.name.type,
            listener
        )
    }

    /**
     * The shown name is name, or latinName when name is empty, followed by one space. The shown
     * family is familyName, or familyLatinName when familyName is empty.
     */
    private fun formatName(
        name: String?,
        latinName: String?,
        familyName: String?,
        familyLatinName: String?,
        cmsKind: TaxonomyType?,
        listener: OnDetailIconClick?
    ): SpannableStringBuilder {
        val formatStringRes =
            com.zaldanor.android.picturexx.recognize.R.string.result_base_text_a_species_of
        val realName = if (TextUtils.isEmpty(name)) latinName else name
        val showName = "$realName "
        val stringBuilder = SpannableStringBuilder()
        val isFailEmpty = TextUtils.isEmpty(familyName)
        val showFamilyName = if (isFailEmpty) familyLatinName else familyName
        var nameIndex = 0
        // With a family, the format resource places both values in the text. The whole text gets
        // 15sp light grey, and the name and family are then raised to 18sp black. Their positions
        // come from indexOf, so the first match in the formatted text is the one styled.
        if (!TextUtils.isEmpty(showFamilyName)) {
            val string = ResUtils.getString(formatStringRes, showName, showFamilyName)
            stringBuilder.append(string)
            nameIndex = string.indexOf(showName)
            val familyIndex = string.indexOf(showFamilyName!!)
            stringBuilder.setSpan(AbsoluteSizeSpan(15, true), 0, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.LightGrey)), 0, stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(AbsoluteSizeSpan(18, true), nameIndex, nameIndex + showName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.Black)),
                nameIndex, nameIndex + showName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(AbsoluteSizeSpan(18, true), familyIndex, familyIndex + showFamilyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.Black)),
                familyIndex, familyIndex + showFamilyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Italics apply only when the family shown is the Latin one, that is, when familyName
            // was empty.
            if (isFailEmpty) {
                stringBuilder.setSpan(StyleSpan(Typeface.ITALIC), familyIndex, familyIndex + showFamilyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Without a family, the text is just the name and its space. nameIndex stays 0, and no
            // size or color spans are added.
            stringBuilder.append(showName)
        }

        // Latin names are shown in italics
        if (TextUtils.isEmpty(name) || realName == latinName) {
            // This also italicises a preferred name that equals the Latin name.
            stringBuilder.setSpan(StyleSpan(Typeface.ITALIC), nameIndex, nameIndex + showName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (listener != null) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick()
                }
            }
            // Two spaces are appended, and only the last one is replaced by the info icon and made
            // clickable. The first space leaves a gap after the text.
            stringBuilder.append("  ")
            stringBuilder.setSpan(ImageSpan(context, R.drawable.info, ImageSpan.ALIGN_BASELINE),stringBuilder.length - 1,stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(clickableSpan,stringBuilder.length - 1,stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return stringBuilder
    }


    private fun formatScientificName(cmsName: CmsName): SpannableStringBuilder? {
        return formatScientificName(cmsName.name.latinName)
    }

    /**
     * Returns null for a null or empty Latin name, so updateUI hides the line. Grey covers the
     * prefix except its last character, and italics start exactly at the appended name.
     */
    private fun formatScientificName(scientificName: String?): SpannableStringBuilder? {
        if (TextUtils.isEmpty(scientificName)) {
            return null
        }
        val scientificNameSS =
            ResUtils.getString(R.string.result_base_text_scientific_name, "")
        val stringBuilder = SpannableStringBuilder(scientificNameSS)
        val setStart = stringBuilder.length - 1
        val setEnd = stringBuilder.length
        stringBuilder.append(scientificName)
        stringBuilder.setSpan(ForegroundColorSpan(0xFF999999.toInt()), 0, setStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(StyleSpan(Typeface.ITALIC), setEnd, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return stringBuilder
    }

    /**
     * Callback for taps on the info icon at the end of the title.
     */
    interface OnDetailIconClick {
        fun onClick()
    }

    /**
     * A null cmsName returns without touching any view, so earlier content stays.
     */
    fun updateUI(cmsName: CmsName?, listener: OnDetailIconClick?) {
        if (cmsName == null) {
            return
        }
        binding.tvName.text = formatName(cmsName, listener)
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without a listener, the
        // earlier movement method and clickability are left as they were.
        if (listener != null) {
            binding.tvName.isClickable = true
            binding.tvName.movementMethod = LinkMovementMethod.getInstance()
        }

        val formatAlias = formatAllName(cmsName)
        if (formatAlias != null) {
            binding.tvAlias.visibility = View.VISIBLE
            binding.tvAlias.text = formatAlias
        } else {
            binding.tvAlias.visibility = View.GONE
        }

        val formatScientific = formatScientificName(cmsName)
        if (formatScientific != null) {
            binding.tvScientificName.visibility = View.VISIBLE
            binding.tvScientificName.text = formatScientific
        } else {
            binding.tvScientificName.visibility = View.GONE
        }
    }

}
