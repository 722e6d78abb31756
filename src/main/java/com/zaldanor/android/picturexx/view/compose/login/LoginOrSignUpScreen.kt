/*
 * Shows an email-and-password screen that tries to log in and, when login fails, offers to create
 * an account with the same credentials. The main composable keeps the error texts and the dialog
 * flag as local state, while the entered email and password live on the view model. Tapping the
 * button validates both, shows a progress dialog and runs login on the IO dispatcher. A failed
 * login sets the flag that composes NotRegisteredDialog, whose yes answer runs signUp. Both
 * network functions build the same request and, on success, store the returned user, token and
 * request on the shared app view model from the main thread before the caller is told.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.repository.LoginRepository
import com.zaldanor.android.picturexx.view.compose.theme.C99000000
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF555555
import com.zaldanor.android.picturexx.view.compose.theme.CFFF5F5F5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF005C
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.LoginTextField
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.network.exception.NetworkException
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import com.zaldanor.widget.GlProgressDialog
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers get onSuccess(true) after a login and onSuccess(false) after a new account is created.
 * vm must expose mutable email and password, which the fields write on each keystroke.
 */
@Composable
fun LoginOrSignUpScreen(
    vm: LoginViewModel,
    onSuccess: (Boolean) -> Unit,
    onCloseClick: () -> Unit,
    onForgetPasswordClick: () -> Unit,
) {
    // System back closes the screen through the same callback as the close icon. While the dialog
    // is shown, its own BackHandler is composed later and takes the event instead.
    BackHandler {
        onCloseClick()
    }

    // Error texts double as error flags: an empty string means no error, and a non-empty one both
    // marks the field and becomes its message.
    val emailError = remember { mutableStateOf("") }
    val passwordError = remember { mutableStateOf("") }
    // Set only when login returns an exception; while true, the dialog is composed over the
    // screen.
    var showNotRegistered by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // background comes before the system bar paddings, so the color also fills the area behind the
    // status and navigation bars while the content is pushed inside them.
    val modifier = Modifier
        .background(Color.CFFFFF8F7)
        .fillMaxHeight()
        .adjustableFillMaxWidth()
        .statusBarsPadding()
        .navigationBarsPadding()
    // Remembered against vm, context, scope and onSuccess, so the click lambda is rebuilt only
    // when one of them changes. Checks run in order and stop at the first failure, so only one
    // error shows. A password of "abc12" (5 chars) sets the password error without looking at the
    // email. A 6-char password with "user@host" fails the email pattern instead.
    val onLoginClick = remember(vm, context, scope, onSuccess) { {
        "loginorsignup_start_click".send()
        if (vm.password.length < 6) {
            passwordError.value = context.getString(R.string.lft_login_8_character)
        } else if (!validateEmail(vm.email)) {
            emailError.value = context.getString(R.string.lft_login_wrong_email)
        } else {
            // The progress dialog is dismissed on the main dispatcher once the request finishes,
            // whatever the outcome.
            val dialog = GlProgressDialog.show(context, false)
            scope.launch(Dispatchers.IO) {
                // login suspends on IO. A null result means the request succeeded and the app
                // state was already updated.
                val exception = login(vm.email, vm.password)
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    if (exception == null) {
                        onSuccess(true)
                    } else {
                        // Any non-null exception, whatever its cause, switches to the
                        // create-account prompt rather than showing a field error.
                        showNotRegistered = true
                    }
                }
            }
        }
        // The explicit Unit gives the lambda the () -> Unit type that clickable expects, instead
        // of a type taken from the if-else chain.
        Unit
    } }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(onCloseClick)
        Column(
            modifier = Modifier.padding(getW(20)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this scrolling column all the height left over, so the login button
            // stays pinned below it while the fields scroll on short screens.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ResizableText(
                    text = getSr(R.string.lft_myprofile_title),
                    color = Color.CFF201A1A,
                    fontSize = getFs(22),
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight.W500
                )
                ResizableText(
                    text = getSr(R.string.lft_login_email),
                    color = Color.CFF524344,
                    fontSize = getFs(14),
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.padding(top = getW(48)),
                )
                LoginTextField(
                    text = vm.email,
                    hint = getSr(R.string.lft_login_enter_your_email),
                    isError = emailError.value.isNotEmpty(),
                    errorText = emailError.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = getW(4)),
                ) {
                    // Typing writes straight to the view model and clears the field's error, so a
                    // stale message vanishes as soon as the user edits.
                    vm.email = it
                    emailError.value = ""
                }
                ResizableText(
                    text = getSr(R.string.text_password),
                    color = Color.CFF524344,
                    fontSize = getFs(14),
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.padding(top = getW(20)),
                )
                LoginTextField(
                    hint = getSr(R.string.lft_login_enter_your_password),
                    isError = passwordError.value.isNotEmpty(),
                    errorText = passwordError.value,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = getW(4)),
                ) {
                    // Same pattern as the email field: the new value goes to vm.password and the
                    // password error is cleared.
                    vm.password = it
                    passwordError.value = ""
                }
                ResizableText(
                    text = getSr(R.string.lft_login_forgot_password),
                    color = Color.CFF524344,
                    fontSize = getFs(12),
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight(500),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 32.dp)
                        .clickable {
                            // Navigation to password recovery is left to the caller; no state on
                            // this screen is reset first.
                            onForgetPasswordClick()
                        },
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
            // clip comes before background and clickable, so both the fill and the ripple follow
            // the rounded shape. The padding comes last, so the whole padded area is tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(getW(20)))
                    .background(Color.CFFF91D5F)
                    .clickable(onClick = onLoginClick)
                    .padding(horizontal = getW(20), vertical = getW(12)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the label span the row so the centered text stays in the middle.
                // Long text is cut at one line rather than wrapped.
                ResizableText(
                    text = getSr(R.string.lft_profile_login_signup),
                    color = Color.White,
                    fontSize = getFs(20),
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    modifier = Modifier.weight(1f),
                    maxLines = 1
                )
            }
        }
    }

    if (showNotRegistered) {
        // The answer is sent as a yes or no key. The dialog is hidden in both cases before any
        // sign-up starts.
        NotRegisteredDialog {
            (if (it) "loginorsignup_notregisteredyes_click" else "loginorsignup_notregisteredno_click").send()
            showNotRegistered = false
            if (it) {
                val dialog = GlProgressDialog.show(context, false)
                scope.launch(Dispatchers.IO) {
                    // signUp reuses the same email and password that login just rejected.
                    val exception = signUp(vm.email, vm.password)
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                        if (exception == null) {
                            onSuccess(false)
                        } else {
                            // A failed sign-up puts the exception message under the email field. A
                            // null message becomes an empty string, which leaves the field without
                            // an error.
                            emailError.value = exception.message.orEmpty()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TopAppBar(
    onCloseClick: () -> Unit,
) {
    // SpaceBetween puts the logo at the start and the close icon at the end of a fixed-height bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(getW(64))
            .padding(start = getW(20), top = getW(8), end = getW(20), bottom = getW(8)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlImage(R.drawable.icon_share_logo, modifier = Modifier
            .width(getW(72))
            .height(getW(24)))
        // Only the close icon is clickable, and it calls the same callback as system back.
        GlImage(R.drawable.ic_close_black, modifier = Modifier
            .clickable(onClick = onCloseClick)
            .height(getW(24)))
    }
}

@Composable
private fun NotRegisteredDialog(
    onResult: (Boolean) -> Unit,
) {
    // Starts 1000 pixels below its resting place; the value is used in pixels because it feeds
    // IntOffset.
    val offsetY = remember { Animatable(1000f) }
    // Back while the dialog is open counts as a "no" answer.
    BackHandler {
        onResult(false)
    }
    // Runs once on entry and slides the card up to 0 over 200 ms with FastOutSlowInEasing. There
    // is no exit animation, since the caller removes the dialog at once.
    LaunchedEffect(Unit) {
        offsetY.animateTo(0f, tween(200, easing = FastOutSlowInEasing))
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.C99000000)
            .noEffectClickable {
                // Swallows taps so they don't reach the screen underneath
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The lambda form of offset reads the animated value during placement, so each frame
        // re-places the card without recomposing it. The outer paddings come before clip and
        // background and stay as transparent margins. The last padding sits inside the white card,
        // which has no top padding, so the image meets the card's top edge.
        Column (
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .navigationBarsPadding()
                .padding(bottom = getW(40))
                .padding(horizontal = getW(16))
                .widthIn(max = getW(343))
                .clip(RoundedCornerShape(getW(36)))
                .background(Color.White)
                .padding(start = getW(24), end = getW(24), bottom = getW(24)),
            verticalArrangement = Arrangement.spacedBy(getW(24), Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the image.
            Image(
                painter = getPr(R.drawable.icon_email_not_register),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ResizableText(
                    text = getSr(R.string.lft_login_email_not_registered),
                    color = Color.CFF555555,
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = getFs(24),
                    modifier = Modifier.fillMaxWidth()
                )
                ResizableText(
                    text = getSr(R.string.lft_profile_create_account),
                    color = Color.CFF190E0F,
                    fontSize = getFs(24),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    lineHeight = getFs(32),
                    letterSpacing = getFs(0.07),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The two buttons share the width equally through weight(1f), 10 apart, with "no" on
            // the left and "yes" on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(getW(10), Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(getW(58))
                        .clip(RoundedCornerShape(getW(16)))
                        .background(Color.CFFF5F5F5)
                        .rippleClickable {
                            onResult(false)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ResizableText(
                        text = getSr(R.string.fits_h5_yes_or_no_option_no),
                        color = Color.Black,
                        fontSize = getFs(22),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = getFs(30),
                        modifier = Modifier
                    )
                }
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(getW(58))
                        .clip(RoundedCornerShape(getW(16)))
                        .background(Color.CFFFF005C)
                        .rippleClickable {
                            onResult(true)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ResizableText(
                        text = getSr(R.string.fits_h5_yes_or_no_option_yes),
                        color = Color.White,
                        fontSize = getFs(22),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = getFs(30),
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

private val emailPattern by lazy { Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}") }
/**
 * Empty input returns false without running the regex.
 */
private fun validateEmail(email: String): Boolean =
    if (email.isEmpty()) false else emailPattern.matches(email)

@Preview
@Composable
fun LoginOrSignUpScreenPreview() {
    // The preview builds its own view model and passes no-op callbacks.
    val model = LoginViewModel()
    LoginOrSignUpScreen(model, {}, {}, {})
}

internal suspend fun login(email: String, password: String): NetworkException? {
    val loginInfo = LoginInfo().apply {
        loginType = LoginType.EMAIL
        loginKey = email.lowercase(Locale.getDefault()).trim()
        loginPassword = password
    }
    val response: Resource<LoginOrCreateMessage> =
        LoginRepository.loginWithEmailMethod(loginInfo)
    if (response.status == Status.SUCCESS) {
        // A success without data returns whatever exception the resource carries and leaves the
        // app state unchanged.
        val data = response.data ?: return response.exception
        val user = data.user
        val accessToken = data.accessToken
        val userAdditionalData = data.userAdditionalData

        // The user, token, extra data and the request itself are stored on the shared app view
        // model on the main dispatcher, before the caller's callback runs.
        withContext(Dispatchers.Main) {
            val appViewModel = AppViewModel.getInstance()
            appViewModel.updateUserAndToken(user, accessToken, userAdditionalData)
            appViewModel.updateLoginInfo(loginInfo)
        }
    }
    return response.exception
}

/**
 * Same as login but calls the repository's sign-up method. The key normalisation, the state update
 * on success and the return rule are all the same.
 */
internal suspend fun signUp(email: String, password: String): NetworkException? {
    val loginInfo = LoginInfo().apply {
        loginType = LoginType.EMAIL
        loginKey = email.lowercase(Locale.getDefault()).trim()
        loginPassword = password
    }

    val response: Resource<LoginOrCreateMessage> =
        LoginRepository.signUpWithEmailMethod(loginInfo)
    if (response.status == Status.SUCCESS) {
        val data = response.data ?: return response.exception
        val user = data.user
        val accessToken = data.accessToken
        val userAdditionalData = data.userAdditionalData

        withContext(Dispatchers.Main) {
            val appViewModel = AppViewModel.getInstance()
            appViewModel.updateUserAndToken(user, accessToken, userAdditionalData)
            appViewModel.updateLoginInfo(loginInfo)
        }
    }
    return response.exception
}
