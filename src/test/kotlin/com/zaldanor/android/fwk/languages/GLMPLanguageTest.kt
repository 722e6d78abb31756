package com.zaldanor.android.fwk.languages

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every Compose screen takes its texts from GLMPLanguage, whose R.java ids are given; the built resources must keep them. */
@RunWith(RobolectricTestRunner::class)
class GLMPLanguageTest {
    @Test
    fun givenIdsResolveToTheAppStrings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        GLMPLanguage.init(context)
        val name = context.resources.getResourceEntryName(R.string.lft_myplan)
        assertEquals("lft_myplan", name)
        assertEquals(context.getString(com.zaldanor.android.picturexx.business.R.string.lft_myplan), GLMPLanguage.lft_myplan)
        assertTrue(GLMPLanguage.lft_myplan.isNotBlank())
    }
}
