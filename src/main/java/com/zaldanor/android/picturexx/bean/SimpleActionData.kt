/*
 * Carries a compact summary of one plan day across Android parcels and can rebuild the full action
 * wrapper from the plan cache in PlanManager.
 */
package com.zaldanor.android.picturexx.bean

import android.os.Parcel
import android.os.Parcelable
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType

data class SimpleActionData(
    val day: Int,
    val planType: PlanType,
    val totalCalories: Int,
    val totalSeconds: Int,
    val coverUrl: String,
    val backgroundUrl: String
) : Parcelable {

    fun toActionDataWrapper(): DataWrapper.ActionDataWrapper? {
        // Looks up the cached plan for planType and uses day as a zero-based index into its
        // workoutPlanDays. It returns null if the plan is not cached, has no days, or day is out
        // of range.
        return PlanManager.cachedPlans[planType]?.workoutPlanDays?.getOrNull(day)?.toActionDataWrapper(day, ActionCreateFrom.FROM_NORMAL, planType)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        // The plan type is stored by enum name and restored with valueOf, so the write order here
        // must match the reads in createFromParcel.
        dest.writeString(planType.name)
        dest.writeInt(totalCalories)
        dest.writeInt(totalSeconds)
        dest.writeString(coverUrl)
        dest.writeString(backgroundUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleActionData> = object : Parcelable.Creator<SimpleActionData> {
            override fun createFromParcel(parcel: Parcel): SimpleActionData {
                return SimpleActionData(
                    parcel.readInt(),
                    PlanType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SimpleActionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
