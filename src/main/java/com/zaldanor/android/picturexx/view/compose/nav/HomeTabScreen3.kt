/*
 * Defines the home screen's four tabs as singleton navigation keys for Navigation 3, each usable
 * with kotlinx serialization and Android parcels. Every tab maps to a drawable icon and a
 * localized title through exhaustive when expressions on the sealed type. When parcelled, each
 * object writes one int, and its CREATOR reads that int back and returns the same singleton.
 * Adding a tab needs a branch in both when expressions, since they have no else, plus the same
 * Parcelable members.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation3.runtime.NavKey
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabScreen3: NavKey, Parcelable {

    /**
     * Computed on every access; a new subtype will not compile until it has an icon branch here.
     */
    val iconResId: Int
        get() = when (this) {
            is MyPlan -> R.drawable.icon_home_tab_my_plan
            is Workouts -> R.drawable.icon_home_tab_workouts
            is Meal -> R.drawable.icon_home_tab_meal
            is Explore -> R.drawable.icon_home_tab_explore
        }

    /**
     * Looked up through AppContext on each read rather than stored, so the string comes from the
     * resources available when it is called.
     */
    val title: String
        get() = when (this) {
            is MyPlan -> AppContext.getString(R.string.lft_myplan)
            is Workouts -> AppContext.getString(R.string.lft_workout)
            is Meal -> AppContext.getString(R.string.lft_tab_meal)
            is Explore -> AppContext.getString(R.string.lft_explore)
        }

    /**
     * 我的计划
     */
    @Serializable
    data object MyPlan : HomeTabScreen3 {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parcel holds only this single int 1 as a marker, because the object has no state
            // to save.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyPlan?> = object : Parcelable.Creator<MyPlan?> {
            override fun createFromParcel(source: Parcel): MyPlan? {
                // Reads back the marker so the parcel position matches what writeToParcel wrote;
                // its value is ignored.
                source.readInt()
                return MyPlan
            }

            override fun newArray(size: Int): Array<MyPlan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 训练界面。
     */
    @Serializable
    data object Workouts : HomeTabScreen3 {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same one-int layout as MyPlan.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Workouts?> = object : Parcelable.Creator<Workouts?> {
            override fun createFromParcel(source: Parcel): Workouts? {
                // Discards the marker and returns the singleton, so identity checks still hold
                // after unparcelling.
                source.readInt()
                return Workouts
            }

            override fun newArray(size: Int): Array<Workouts?> {
                return arrayOfNulls<Workouts?>(size)
            }
        }
    }

    /*
     * 饮食计划
     */
    @Serializable
    data object Meal : HomeTabScreen3 {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Meal?> = object : Parcelable.Creator<Meal?> {
            override fun createFromParcel(source: Parcel): Meal? {
                source.readInt()
                return Meal
            }

            override fun newArray(size: Int): Array<Meal?> {
                return arrayOfNulls<Meal?>(size)
            }
        }
    }

    /*
     * 探索界面。
     */
    @Serializable
    data object Explore : HomeTabScreen3{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Explore?> = object : Parcelable.Creator<Explore?> {
            override fun createFromParcel(source: Parcel): Explore? {
                source.readInt()
                return Explore
            }

            override fun newArray(size: Int): Array<Explore?> {
                return arrayOfNulls<Explore?>(size)
            }
        }

    }
}
