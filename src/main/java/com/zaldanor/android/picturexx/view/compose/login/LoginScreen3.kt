/*
 * Declares the fixed set of login-flow destinations as serializable navigation keys, and the
 * sealed interface lets a when over these keys be exhaustive.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface LoginScreen3 : NavKey {
    /**
     * Each key carries no data, so every destination is a single object and is annotated
     * separately to be serializable.
     */
    @Serializable
    data object LoginOrSignUp : LoginScreen3

    @Serializable
    data object LoginOrSignUpSuccess : LoginScreen3

    @Serializable
    data object Login : LoginScreen3

    @Serializable
    data object VerifyCode : LoginScreen3

    @Serializable
    data object ResetPassword : LoginScreen3

    @Serializable
    data object ConfirmResetPassword : LoginScreen3
}
