// Stand-in for Google Fit's entry point (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object Fitness {
    /** The client that records fitness data for the account in the background. */
    @JvmStatic
    fun getRecordingClient(context: Context, account: GoogleSignInAccount): RecordingClient =
        RecordingClient(context, account)
}
