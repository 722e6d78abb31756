/*
 * Holds one survey answer: the question key, the raw answer text, and optional extra strings keyed
 * by SurveySelectedOptionExtraKeys. The height and weight getters both parse the same value field,
 * and the unit getters turn integer codes in extra into Unit values, which unitExtraInfo folds
 * into a string. writeToParcel and CREATOR must use the same field order: key, value, a null flag,
 * then a size and the key/value pairs.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

data class SurveySelectedOption constructor(
    val key: SurveyKeys,
    var value: String,
    val extra: Map<SurveySelectedOptionExtraKeys, String>? = null
): Parcelable {

    /**
     * Uses the same parse as weight: a value of "172.5" gives 172.5f, and "abc" gives null.
     */
    val height: Float?
        get() = value.toFloatOrNull()

    val heightUnit: Unit?
        get() {
            var unit: Unit? = null
            // Any failing step yields null: no extra map, no HEIGHT_UNIT entry, or text that is
            // not an integer; an exception from Unit.fromValue is caught and also leaves null, and
            // it is logged only in debug mode.
            extra?.get(SurveySelectedOptionExtraKeys.HEIGHT_UNIT)?.toIntOrNull()?.let {
                try {
                    unit = Unit.fromValue(it)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
            return unit
        }

    val weight: Float?
        get() = value.toFloatOrNull()

    val weightUnit: Unit?
        get() {
            var unit: Unit? = null
            extra?.get(SurveySelectedOptionExtraKeys.WEIGHT_UNIT)?.toIntOrNull()?.let {
                try {
                    unit = Unit.fromValue(it)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
            return unit
        }

    val unitExtraInfo: String?
        get() {
            // The height unit wins when both are set; the weight unit is checked only when
            // heightUnit is null, and the result is null if neither resolves.
            return heightUnit?.let {
                if (it == Unit.FIXED_INCH) {
                    "0" // 0 英寸
                } else {
                    "1" // 1 厘米
                }
            } ?: weightUnit?.let {
                if (it == Unit.LBS) {
                    "0" // 0 磅
                } else {
                    "1" // 1 公斤
                }
            }
        }

    val input: String?
        get() = extra?.get(SurveySelectedOptionExtraKeys.INPUT)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(key, flags)
        dest.writeString(value)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extra.size)
            extra.forEach {
                it.key.writeToParcel(dest, flags)
                dest.writeString(it.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveySelectedOption> {
            override fun createFromParcel(parcel: Parcel): SurveySelectedOption {
                // writeParcelable stored the key's class, so readParcelable uses that class's
                // CREATOR, such as the enum readers that take one string.
                val key = parcel.readParcelable<Parcelable>(SurveySelectedOption::class.java.classLoader) as SurveyKeys
                val value = parcel.readString()!!
                val extra = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps the pairs in the order they were written.
                    val map = LinkedHashMap<SurveySelectedOptionExtraKeys, String>(size)
                    repeat(size) {
                        map[SurveySelectedOptionExtraKeys.CREATOR.createFromParcel(parcel)] = parcel.readString()!!
                    }
                    map
                }
                return SurveySelectedOption(key, value, extra)
            }

            override fun newArray(size: Int): Array<SurveySelectedOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
