/*
 * Groups the login flow's string keys as const vals, which the compiler inlines where used, so
 * each value is spelled once here.
 */
package com.zaldanor.android.picturexx.view.compose.login

object LoginNav {
    const val loginOrSignUp = "loginOrSignUp"
    const val login = "login"

    const val resetPassword = "resetPassword"
    const val confirmResetPassword = "confirmResetPassword"
    const val verifyCode = "verifyCode"
    const val loginOrSignUpSuccess = "loginOrSignUpSuccess"
}
