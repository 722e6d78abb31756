// Stand-in for Google Fit's RecordingClient (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RecordingClient internal constructor(
    private val context: Context,
    private val account: GoogleSignInAccount
) {
    /**
     * Asks Google Fit to record the data type for the account. Google Fit's service is not here, so the task
     * fails and the failure listeners run.
     */
    fun subscribe(dataType: DataType): Task<Void> =
        Tasks.forException(IllegalStateException("Google Fit is not available: cannot record ${dataType.name}"))
}
