// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not on the class path), used only to get the
// account for Google Fit permissions. Google's account service is an outside host: no Google account is signed
// in, and a permission request is never answered.
package com.google.android.gms.auth.api.signin

import android.content.Context
import androidx.fragment.app.Fragment

object GoogleSignIn {
    /**
     * The account that carries the extension's permissions. No Google account is signed in here, so this is the
     * default account, which holds no granted scope.
     */
    @JvmStatic
    fun getAccountForExtension(context: Context, extension: GoogleSignInOptionsExtension): GoogleSignInAccount =
        GoogleSignInAccount.createDefault()

    /**
     * Asks Google for the extensions' permissions on the account, answered in the fragment's onActivityResult
     * under requestCode. The consent screen belongs to Google's services, which are not here, so no answer comes.
     */
    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        requestCode: Int,
        account: GoogleSignInAccount?,
        vararg extensions: GoogleSignInOptionsExtension
    ) {
    }
}
