// Stand-in for Google Fit's FitnessOptions (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

/**
 * The Google Fit data types, each with read or write access, that a sign-in asks permission for.
 */
class FitnessOptions private constructor(private val access: Map<DataType, Set<Int>>) : GoogleSignInOptionsExtension {

    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS

    override fun toBundle(): Bundle = Bundle()

    /** The OAuth scopes the requested types and access levels imply. */
    override fun getImpliedScopes(): List<Scope> =
        access.flatMap { (type, levels) ->
            levels.map { level -> Scope(if (level == ACCESS_WRITE) type.scope + ".write" else type.scope + ".read") }
        }.distinct()

    class Builder internal constructor() {
        private val access = LinkedHashMap<DataType, MutableSet<Int>>()

        fun addDataType(dataType: DataType, accessType: Int): Builder {
            require(accessType == ACCESS_READ || accessType == ACCESS_WRITE) { "Unknown access type $accessType" }
            access.getOrPut(dataType) { LinkedHashSet() }.add(accessType)
            return this
        }

        fun build(): FitnessOptions = FitnessOptions(access.mapValues { it.value.toSet() })
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
