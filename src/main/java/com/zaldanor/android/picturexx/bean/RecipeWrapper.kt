/*
 * Pairs a recipe with a day offset from a start date and a meal type, derives that day's date, and
 * checks the recipe-and-date pair against the read list in MealDataManager. Equality and hashing
 * include that read state, so they track the shared list. Parceling writes and reads the four
 * constructor fields in one fixed order.
 */
package com.zaldanor.android.picturexx.bean

import android.os.Parcel
import android.os.Parcelable
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.Recipe
import java.io.Serializable
import java.util.Date

data class RecipeWrapper(
    val recipe: Recipe,
    val index: Int,
    val startDate: Date,
    val realMealType: MealType,
) : Parcelable {

    /**
     * Adds index whole days in milliseconds, e.g. index 2 gives startDate plus 172,800,000 ms; it
     * is worked out once, on first access.
     */
    val date by lazy {
        Date(startDate.time + index * 86400 * 1000L)
    }

    /**
     * Re-scans MealDataManager.getHasReadMeals() on every access, so the result follows changes to that
     * list.
     */
    val hasRead
        get() =
            MealDataManager.getHasReadMeals().any {
                it.recipeId == recipe.recipeId && it.dateTime == date.time
            }

    fun toHasReadMeal() = HasReadMeal(recipe.recipeId, date.time)

    override fun equals(other: Any?): Boolean {
        return if (other is RecipeWrapper) {
            (other as RecipeWrapper).recipe.recipeId == recipe.recipeId && other.realMealType == realMealType && other.index == index && other.startDate == startDate && other.hasRead == hasRead
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Sums the same fields that equals compares, except startDate, so equal objects in the
        // same read state hash alike.
        return recipe.recipeId.hashCode() + realMealType.hashCode() + index.hashCode() + hasRead.hashCode()
    }

    override fun toString(): String {
        return super.toString() + "hasRead: $hasRead"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with createFromParcel, and the recipe must be Serializable
     * or the cast throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(recipe as Serializable)
        dest.writeInt(index)
        dest.writeSerializable(startDate)
        dest.writeString(realMealType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeWrapper> = object : Parcelable.Creator<RecipeWrapper> {
            override fun createFromParcel(parcel: Parcel): RecipeWrapper {
                return RecipeWrapper(
                    parcel.readSerializable() as Recipe,
                    parcel.readInt(),
                    parcel.readSerializable() as Date,
                    MealType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<RecipeWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
