/*
 * Describes where an action set came from. It is either a built-in plan type with an index, or a
 * custom workout category key with an index. Each variant writes its own JSON object, keyed "plan"
 * or "custom". Each also answers the shared queries for display name, raw name, index and custom
 * flag. Custom keys are resolved to plan types through PlanManager.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.manager.PlanManager
import com.google.gson.JsonObject
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType

sealed interface ActionSetSourceInfoType {
    fun toJsonObject(): JsonObject

    /**
     * A custom key with no matching plan type resolves to PlanType.BED. This property therefore
     * never returns null.
     */
    val fixedPlanType: PlanType
        get() = when (this) {
            is plan -> type
            is custom -> {
                PlanManager.getPlanTypeByWorkoutCategoryKey(key) ?: PlanType.BED
            }
        }
    val displayName: String
    val rawTypeName: String
    val planIndex: Int
    val isCustom: Boolean

    /**
     * Its JSON wraps the fields under a single "plan" key, which tells it apart from the custom
     * variant.
     */
    data class plan(val type: PlanType, val index: Int) : ActionSetSourceInfoType {

        override fun toJsonObject(): JsonObject {
            val inner = JsonObject().apply {
                addProperty("type", type.value)
                addProperty("index", index)
            }
            return JsonObject().apply { add("plan", inner) }
        }

        override val displayName: String
            get() = type.name

        override val rawTypeName: String
            get() = type.name

        override val planIndex: Int
            get() = index

        override val isCustom: Boolean
            get() = false
    }

    /**
     * Its JSON wraps the fields under a single "custom" key. The key itself is stored as given.
     */
    data class custom(val key: String, val index: Int) : ActionSetSourceInfoType {
        override fun toJsonObject(): JsonObject {
            val inner = JsonObject().apply {
                addProperty("key", key)
                addProperty("index", index)
            }
            return JsonObject().apply { add("custom", inner) }
        }

        /**
         * If PlanManager knows the key, the mapped plan type's name is shown. Otherwise the raw
         * key is shown.
         */
        override val displayName: String
            get() = PlanManager.getPlanTypeByWorkoutCategoryKey(key)?.name
                ?: key

        override val rawTypeName: String
            get() = key

        override val planIndex: Int
            get() = index

        override val isCustom: Boolean
            get() = true

    }
}
