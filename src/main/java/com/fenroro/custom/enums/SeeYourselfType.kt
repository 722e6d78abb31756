package com.fenroro.custom.enums

/**
 * The type codes 0 to 4 follow declaration order.
 */
enum class SeeYourselfType(val type: Int) {
    /**
     * being proud of myself
     */
    PROUD_OF_MYSELF(0),
    /**
     * feeling great
     */
    FEELING_GREAT(1),
    /**
     * worry less about my body overall
     */
    WORRY_MY_BODY(2),
    /**
     * feel empowered to make healthy choice
     */
    FEEL_EMPOWERED_TO_HEALTHY(3),
    /**
     * believe in myself
     */
    BELIEVE_IN_MYSELF(4);

    companion object {
        /**
         * Matching ignores case only: "FEELING GREAT" gives FEELING_GREAT, while null, extra
         * spaces or any other phrase give null.
         */
        fun createOrNull(text: String?): SeeYourselfType? {
            var mapping =
                mapOf("worry less about my body overall".lowercase() to WORRY_MY_BODY,
                    "feeling great".lowercase() to FEELING_GREAT,
                    "being proud of myself".lowercase() to PROUD_OF_MYSELF,
                    "feel empowered to make healthy choice".lowercase() to FEEL_EMPOWERED_TO_HEALTHY,
                    "believe in myself".lowercase() to BELIEVE_IN_MYSELF)

            return text?.let { mapping[it.lowercase()]
                ?: null}
        }
    }
}
