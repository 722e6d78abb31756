/*
 * Maps workout places to integer codes and back, and turns place lists into code lists, throwing
 * ParameterCheckFailException on unmatched input.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class WorkoutPlace(val value: Int) {
    YOGA_MAT(0),
    COUCH_AND_BED(1),
    NO_PREFFERENCE(2),
    CHAIR(3),
    INDOOR_WALKING(4),
    TAICHI(5),
    /**
     * Codes skip 6 and 9 (DANCE is 7, CALISTHENICS_MALE is 10), so fromValue(6) or fromValue(9)
     * throws rather than returning a neighbouring place.
     */
    DANCE(7),
    TAICHI_WALKING(8),
    CALISTHENICS_MALE(10);

    companion object {
        fun fromValue(value: Int) = WorkoutPlace.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum WorkoutPlace")
        fun fromName(name: String) = WorkoutPlace.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum WorkoutPlace")
        fun getJsonArrayMap(array: List<WorkoutPlace>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
