/*
 * Maps plan kinds to integer codes and back, and turns plan lists into code lists, throwing
 * ParameterCheckFailException on an unmatched code or name.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class PlanType(val value: Int) {
    MAT(0),
    BED(1),
    CHAIR(2),
    WALL(3),
    PILATES(4),
    MEDITIATION(5),
    STRETCHING(6),
    PAIN(7),
    MAT_WITHOUT_STRETCHING(8),
    CARDIO(9),
    WALKING(10),
    CHAIR_CARDIO(11),
    CHAIR_YOGA(12),
    TAICHI(13),
    DANCING(14),
    /**
     * Code 15 is skipped, so value differs from the ordinal from here on and fromValue(15) throws
     * instead of returning a constant.
     */
    TAICHI_WALKING(16),
    CALISTHENICS_MALE(17);

    companion object {
        /**
         * Scans every constant in declaration order and returns the first whose value equals the
         * argument.
         */
        fun fromValue(value: Int) = PlanType.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum PlanType")
        fun fromName(name: String) = PlanType.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum PlanType")
        fun getJsonArrayMap(array: List<PlanType>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
