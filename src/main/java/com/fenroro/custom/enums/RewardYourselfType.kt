/*
 * Maps five reward choices to fixed integer codes and turns their display text back into enum
 * values, ignoring letter case.
 */
package com.fenroro.custom.enums

enum class RewardYourselfType(val type: Int) {
    /**
     * buying new clothes
     */
    BUYING_NEW_CLOTHES(0),
    /**
     * take a personal day
     */
    TAKE_PERSONAL_DAY(1),
    /**
     * sharing on social media
     */
    SHARING_ON_SOCIAL_MEDIA(2),
    /**
     * taking pictures of myself
     */
    TAKING_PICTURES_OF_MYSELF(3),
    /**
     * traveling somewhere new
     */
    TRAVELING_SOMEWHERE_NEW(4);

    companion object {
        /**
         * Both the keys and the input are lowercased, so "Take A Personal Day" yields
         * TAKE_PERSONAL_DAY. Null text, or text that does not match exactly (for example with
         * extra spaces), returns null.
         */
        fun createOrNull(text: String?): RewardYourselfType? {
            val mapping =
                mapOf("buying new clothes".lowercase() to BUYING_NEW_CLOTHES,
                    "take a personal day".lowercase() to TAKE_PERSONAL_DAY,
                    "sharing on social media".lowercase() to SHARING_ON_SOCIAL_MEDIA,
                    "taking pictures of myself".lowercase() to TAKING_PICTURES_OF_MYSELF,
                    "traveling somewhere new".lowercase() to TRAVELING_SOMEWHERE_NEW)

            return text?.let { mapping[it.lowercase()]
                ?: null}
        }
    }
}
