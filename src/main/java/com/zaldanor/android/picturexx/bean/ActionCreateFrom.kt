/*
 * Makes the enum Parcelable by writing the constant's name and restoring it with valueOf.
 */
package com.zaldanor.android.picturexx.bean

import android.os.Parcel
import android.os.Parcelable

enum class ActionCreateFrom : Parcelable {
    FROM_NORMAL,
    FROM_HISTORY,
    FROM_FAVORITE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ActionCreateFrom> {
        override fun createFromParcel(parcel: Parcel): ActionCreateFrom {
            // Throws if the parcel holds null or a name that no longer matches a constant, so
            // renaming a constant breaks existing parcels.
            return ActionCreateFrom.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionCreateFrom?> {
            return arrayOfNulls(size)
        }
    }
}
