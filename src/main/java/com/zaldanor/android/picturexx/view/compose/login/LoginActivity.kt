/*
 * Runs a Compose login flow inside a view-binding activity and uses an intent flag to choose
 * between two navigation graphs. Callers go through start(), which stores success, skip and cancel
 * callbacks in companion fields before launching the activity. Screens call those callbacks after
 * close() has finished the activity, and onDestroy clears them. Each graph keeps its own back
 * stack of LoginScreen3 keys in a Compose state list: screens push keys to move forward and pop
 * them to go back, while NavDisplay draws the top key. Every screen gets the same activity-held
 * LoginViewModel.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.compose.animation.ExperimentalSharedTransitionApi
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityCustomLoginBinding
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.android.ui.base.v2.BaseActivity
import com.zaldanor.base.viewmodel.AppViewModel

class LoginActivity : BaseActivity<ActivityCustomLoginBinding>() {
    companion object {
        private const val ARG_IS_FROM_SETTING = "isFromSetting"
        /**
         * These callbacks live in the companion, so they outlive the start() call and are shared
         * by any LoginActivity instance. A later start() overwrites whatever an earlier one
         * stored.
         */
        private var onLoginSuccess: (() -> Unit)? = null
        private var onSkip: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        /**
         * Takes an Activity rather than a Context because it calls overridePendingTransition on
         * it. Only onLoginSuccess is required; the skip and cancel callbacks may stay null and are
         * then silently not invoked.
         */
        fun start(
            context: Activity,
            onLoginSuccess: () -> Unit,
            isFromSetting: Boolean = false,
            onStartAsNew: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) {
            LoginActivity.onLoginSuccess = onLoginSuccess
            LoginActivity.onSkip = onStartAsNew
            LoginActivity.onCancel = onCancel

            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ARG_IS_FROM_SETTING, isFromSetting)
            context.startActivity(intent)
            // The slide-in-right/slide-out-left pair is the mirror of the left/right pair that
            // close() plays when leaving.
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * The ViewModel is scoped to the activity, not to a nav entry, so all screens that receive vm
     * share whatever state it holds across the reset-password steps.
     */
    private val vm by viewModels<LoginViewModel>()

    override fun beforeCreate(savedInstanceState: Bundle?) {
        super.beforeCreate(savedInstanceState)

        // Posted from beforeCreate, so the exposure event goes out before the view is built.
        LogEventRequest("mejorsurveyh5_login_exposure").post()
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Missing extra defaults to false, so any launch that skips start() gets the plain login
        // graph.
        val fromSetting = intent.getBooleanExtra(ARG_IS_FROM_SETTING, false)

        binding.composeView.setContent {
            LazyFitTheme {
                LazyFitCompositionProvider {
                    if (fromSetting) {
                        LoginOrSignUpNavHost3()
                    } else {
                        LoginNavHost3()
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    private fun LoginOrSignUpNavHost3() {
        // Held with remember, so it survives recomposition but starts again at LoginOrSignUp
        // whenever the composition itself is rebuilt.
        val backStack = remember { mutableStateListOf<LoginScreen3>(LoginScreen3.LoginOrSignUp) }
        NavDisplay(
            backStack = backStack,
            modifier = Modifier,
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            entryProvider = entryProvider {
                entry<LoginScreen3.LoginOrSignUp> {
                    // The first lambda takes a restart flag: true restarts the app through
                    // LazyFitUtil, false pushes the success screen. The trailing lambda opens the
                    // reset-password chain.
                    LoginOrSignUpScreen(
                        vm, remember {
                            { restart: Boolean ->
                                if (restart) {
                                    // This graph never invokes the companion callbacks; it leaves
                                    // only through close() or an app restart.
                                    LazyFitUtil.restartApp(AppContext.peekContext())
                                } else {
                                    backStack.add(LoginScreen3.LoginOrSignUpSuccess)
                                }
                            }
                        }, remember {
                            {
                                close()
                            }
                        }) {
                        backStack.add(LoginScreen3.ResetPassword)
                    }
                }

                entry<LoginScreen3.LoginOrSignUpSuccess> {
                    // The success screen's only action is to close the activity.
                    LoginOrSignUpSuccessScreen(remember {
                        {
                            close()
                        }
                    })
                }

                entry<LoginScreen3.ResetPassword> { args ->
                    ResetPasswordScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, toVerifyCode = remember {
                        {
                            backStack.add(LoginScreen3.VerifyCode)
                        }
                    })
                }

                entry<LoginScreen3.VerifyCode> { args ->
                    VerifyCodeScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, toResetPassword = remember {
                        {
                            backStack.add(LoginScreen3.ConfirmResetPassword)
                        }
                    })
                }

                entry<LoginScreen3.ConfirmResetPassword> { args ->
                    ConfirmResetPasswordScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, onDone = remember {
                        {
                            // Pop back to the reset password screen, then remove it as well
                            while (backStack.lastOrNull() != LoginScreen3.ResetPassword && !backStack.isEmpty()) {
                                backStack.removeLastOrNull()
                            }
                            // Final pop removes ResetPassword itself. Example: [LoginOrSignUp,
                            // ResetPassword, VerifyCode, ConfirmResetPassword] loses two keys in
                            // the loop, then ResetPassword here, leaving [LoginOrSignUp]. If
                            // ResetPassword is absent, the loop empties the list and this call
                            // just returns null.
                            backStack.removeLastOrNull()
                        }
                    })
                }
            },
            onBack = remember<() -> Unit> {
                {
                    // System back pops one key. Pushes slide the new screen in from the right, and
                    // pops use the mirrored popTransitionSpec, each over 300 ms.
                    backStack.removeLastOrNull()
                }
            },
            transitionSpec = {
                slideInHorizontally(tween(300)) { it } togetherWith slideOutHorizontally(tween(300)) { -it }
            },
            popTransitionSpec = {
                slideInHorizontally(tween(300)) { -it } togetherWith slideOutHorizontally(tween(300)) { it }
            }
        )
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    private fun LoginNavHost3() {
        // Plain login graph, starting at Login and sharing the same reset-password chain as the
        // other graph.
        val backStack = remember { mutableStateListOf<LoginScreen3>(LoginScreen3.Login) }
        NavDisplay(
            backStack = backStack,
            modifier = Modifier,
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            entryProvider = entryProvider {
                entry<LoginScreen3.Login> { args ->
                    LoginScreen(vm, onCloseClick = remember {
                        {
                            // close() runs before the callback, so the caller reacts while this
                            // activity is already finishing.
                            close()
                            onCancel?.invoke()
                        }
                    }, onStartAsNewClick = remember {
                        {
                            close()
                            onSkip?.invoke()
                        }
                    }, loginSuccess = remember {
                        {
                            // The login key is read from the AppViewModel singleton at the moment
                            // of success, after the screen has reported login done.
                            LogEventRequest(
                                "mejorsurveyh5_login_submit_click",
                                bundleOf("string1" to AppViewModel.getInstance().loginInfo.loginKey)
                            ).post()
                            // Result must be set before finish() for it to be attached to the
                            // finishing activity. After that, the stored success callback runs.
                            setResult(Activity.RESULT_OK)
                            close()
                            onLoginSuccess?.invoke()
                        }
                    }, onForgetPasswordClick = remember {
                        {
                            // Forget-password pushes onto this graph's own stack; Login stays
                            // underneath, so onDone's unwinding lands back on Login.
                            backStack.add(LoginScreen3.ResetPassword)
                        }
                    })
                }

                entry<LoginScreen3.ResetPassword> { args ->
                    ResetPasswordScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, toVerifyCode = remember {
                        {
                            backStack.add(LoginScreen3.VerifyCode)
                        }
                    })
                }

                entry<LoginScreen3.VerifyCode> { args ->
                    VerifyCodeScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, toResetPassword = remember {
                        {
                            backStack.add(LoginScreen3.ConfirmResetPassword)
                        }
                    })
                }

                entry<LoginScreen3.ConfirmResetPassword> { args ->
                    ConfirmResetPasswordScreen(vm, onCloseClick = remember {
                        {
                            backStack.removeLastOrNull()
                        }
                    }, onDone = remember {
                        {
                            // Pop back to the reset password screen, then remove it as well
                            while (backStack.lastOrNull() != LoginScreen3.ResetPassword && !backStack.isEmpty()) {
                                backStack.removeLastOrNull()
                            }
                            // Same unwinding as the other graph: pop through to ResetPassword,
                            // then drop it, returning to Login.
                            backStack.removeLastOrNull()
                        }
                    })
                }
            },
            onBack = remember<() -> Unit> {
                {
                    backStack.removeLastOrNull()
                }
            },
            transitionSpec = {
                slideInHorizontally(tween(300)) { it } togetherWith slideOutHorizontally(tween(300)) { -it }
            },
            popTransitionSpec = {
                slideInHorizontally(tween(300)) { -it } togetherWith slideOutHorizontally(tween(300)) { it }
            }
        )
    }

    /**
     * Page name handed to the base activity for its logging.
     */
    override fun getLogPageName(): String {
        return "loginvc"
    }

    override fun getViewBinding(): ActivityCustomLoginBinding {
        // Inflates the layout whose composeView hosts all the Compose content set in doCreateView.
        return ActivityCustomLoginBinding.inflate(layoutInflater)
    }

    private fun close() {
        // Guard makes repeated close() calls, such as a double tap or close from two callbacks,
        // finish and animate only once.
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the static slots stops the companion from holding the caller's lambdas, and
        // anything they capture, after this activity is gone.
        onLoginSuccess = null
        onSkip = null
        onCancel = null
    }
}
