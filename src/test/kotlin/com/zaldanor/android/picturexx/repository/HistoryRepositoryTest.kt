/*
 * Checks that repositories and raw messages reach the local backend through ApiServer and come
 * back as the app reads them: moods stored and returned newest first, and a wrong password
 * returned as an error code. Before each test, AppContext's HOST is pointed at a fresh server, and
 * a guest sign-in sets the access token that the repository calls then send.
 */
package com.zaldanor.android.picturexx.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import com.google.gson.JsonObject
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginAction
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Status
import localbackend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The app's repositories and messages, sent through ApiServer to the backend replacement and read back. */
@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    private val server = BackendServer().start()
    private val api = ApiServer.instance

    private fun device() = DeviceInfo().apply {
        deviceId = "device-1"; deviceModel = "test"; osVersion = "15"; appVersion = "1.0.0"; timeZone = "UTC"
    }

    @Before
    fun session() {
        // HOST must point at this server before the first request, or ApiServer would send to
        // another host.
        AppContext.init(ApplicationProvider.getApplicationContext<Application>(),
            JsonObject().apply { addProperty("HOST", server.baseUrl); addProperty("ENV", "prod") })
        val guest = api.sendMessageBlocking(InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, device()))
        // A global token, so HistoryRepository calls are sent as this guest without being passed
        // one.
        ApiServer.accessToken = guest.data!!.accessToken
    }

    @After
    fun stop() = server.stop()

    @Test
    fun moodsAreStoredAndComeBackNewestFirst() {
        // The two times are 86,400,000 ms (one day) apart and go up oldest first, so a
        // newest-first answer shows the server sorted them.
        val older = MoodRecord().apply { mood = Mood.TIRED; createdAt = Date(1_700_000_000_000) }
        val newer = MoodRecord().apply { mood = Mood.ENERGETIC; createdAt = Date(1_700_086_400_000) }
        val uploaded = HistoryRepository.uploadMoodHistory(listOf(older, newer))
        assertEquals(Status.SUCCESS, uploaded.status)
        // Every stored record must come back with the id the server gave it.
        assertTrue(uploaded.data!!.records.all { it.moodRecordId != null })
        val page = HistoryRepository.getMoodHistory(1).data!!.records
        assertEquals(listOf(Mood.ENERGETIC, Mood.TIRED), page.map { it.mood })
    }

    @Test
    fun wrongPasswordComesBackAsTheErrorCodeTheLoginScreenChecks() {
        val email = LoginInfo().apply { loginType = LoginType.EMAIL; loginKey = "a@b.c"; loginPassword = "secret1" }
        // Creates the email account first, so the next login fails on the password and not on a
        // missing user.
        assertEquals(Status.SUCCESS, api.sendMessageBlocking(LoginOrCreateMessage(email, device(), LoginAction.CREATE_THEN_LOGIN)).status)
        email.loginPassword = "wrong"
        val failed = api.sendMessageBlocking(LoginOrCreateMessage(email, device(), LoginAction.ONLY_LOGIN))
        assertEquals(Status.ERROR, failed.status)
        // The error code is what the login screen tests for, so it must survive the trip through
        // ApiServer.
        assertEquals(ErrorCodes.USER_PASSWORD_ERROR.value, failed.exception!!.code)
        assertTrue(failed.exception!!.message!!.contains("userId:"))
    }
}
