package com.zaldanor.android.picturexx.view.compose.settings.customchatbot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The screens of the chat bot page: the chat itself and the plan settings that a chat link opens
 * over it.
 */
@Serializable
sealed interface CustomChatBotScreen : NavKey {
    @Serializable
    data object Main : CustomChatBotScreen

    @Serializable
    data object PlanSetting : CustomChatBotScreen
}

/**
 * The chat page. The chat is the CSRFragment in the activity's fcv container under this compose
 * view, so the page draws nothing and takes no touches: the chat shows and works through it.
 */
@Composable
fun CustomChatBotPage() {
    Box(modifier = Modifier.fillMaxSize())
}

/**
 * The in-app actions a chat reply can link to. A link names its action, e.g. "clear_cache",
 * "#CLEAR_CACHE" or "clear cache"; letter case, spaces and hyphens do not matter.
 */
enum class ChatBotDeepLinkType {
    CLEAR_CACHE,
    GO_TO_DELETE_ACCOUNT,
    OPEN_GO_TO_APP_STORE,
    RESTORE_MEMBERSHIP,
    CHANGE_LANGUAGE,
    CHANGE_WORKOUT_TYPE,
    CHANGE_FITNESS_LEVEL,
    CHANGE_PHYSICAL_LIMITATIONS,
    CHANGE_WORKOUT_DURATION,
    CONTACT_US,
    HEALTH_ISSUE_CONTACT_US,
    MODIFY_PROFILE,
    RECOVER_EXERCISES,
    CONNECT_APPLE_HEALTH;

    companion object {
        /**
         * The action a link names, or null when it names none.
         */
        fun fromString(link: String): ChatBotDeepLinkType? {
            val key = link.trim().removePrefix("#").trim()
                .replace(' ', '_').replace('-', '_').uppercase()
            return entries.firstOrNull { it.name == key }
        }
    }
}
