/*
 * Groups a named list of SimpleActionData under a plan type and two set-type enums, so the whole
 * group can be passed as one Parcelable. Each nested action is written inline through its own
 * writeToParcel and read back through SimpleActionData.CREATOR, so the group layout and the item
 * layout together form one sequence.
 */
package com.zaldanor.android.picturexx.bean

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType

data class SimpleHomeActionGroup(
    val planType: PlanType,
    val name: String,
    val actions: List<SimpleActionData>,
    val resourceType: ActionSetType,
    val actionSetSourceType: ActionSetSourceType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(planType.name)
        dest.writeString(name)
        // The count goes before the items so the reader knows how many nested records to consume
        // before the trailing enum names.
        dest.writeInt(actions.size)
        actions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(resourceType.name)
        dest.writeString(actionSetSourceType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleHomeActionGroup> = object : Parcelable.Creator<SimpleHomeActionGroup> {
            override fun createFromParcel(parcel: Parcel): SimpleHomeActionGroup {
                val planType = PlanType.valueOf(parcel.readString()!!)
                val name = parcel.readString()
                val actionsSize = parcel.readInt()
                // The capacity is preset from the count read; a count of zero yields an empty
                // list, and the reader moves straight on to the enum names.
                val actions = ArrayList<SimpleActionData>(actionsSize)
                repeat(actionsSize) {
                    actions.add(SimpleActionData.CREATOR.createFromParcel(parcel))
                }
                val resourceType = ActionSetType.valueOf(parcel.readString()!!)
                val actionSetSourceType = ActionSetSourceType.valueOf(parcel.readString()!!)
                return SimpleHomeActionGroup(
                    planType, name!!, actions, resourceType, actionSetSourceType
                )
            }

            override fun newArray(size: Int): Array<SimpleHomeActionGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
