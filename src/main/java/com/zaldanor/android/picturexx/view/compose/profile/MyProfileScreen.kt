/*
 * Shows a profile editor that works on a local draft of `UserProfileManager.userProfile` and lists
 * the draft's display rows in a card. Tapping a row's value opens `NativeGuideActivity` for that
 * field, and an accepted `SurveyResult` replaces the whole draft. The save button is enabled only
 * while the draft differs from the manager's profile. Saving writes the draft's fields through
 * `modifyUserProfileProperties` on the IO dispatcher, shows a blocking loading dialog meanwhile,
 * and calls `onCloseClicked(true)` only when the write reports success. The back icon always
 * closes with `false`.
 */
package com.zaldanor.android.picturexx.view.compose.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.generalDisplayInfo
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF9F8C8D
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFF9F9F9
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `onCloseClicked` gets `false` from the back icon and `true` after a successful save. A failed
 * save makes no call, so the host keeps the screen open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyProfileScreen(
    onCloseClicked: (canSaved: Boolean) -> Unit
) {
    // The draft is seeded once from the manager. `remember` has no key here, so later changes to
    // the manager's profile do not reset it while the screen stays composed.
    var tempUserProfile by remember {
        mutableStateOf(UserProfileManager.userProfile)
    }
    // This is keyed on the draft, so it is re-evaluated only when the draft object is replaced,
    // using Kotlin equality against the manager's profile at that moment. A change in the manager
    // alone does not re-evaluate it.
    val hasChanged by remember(tempUserProfile) {
        mutableStateOf(tempUserProfile != UserProfileManager.userProfile)
    }

    // The draft is touched only for `RESULT_OK` with a non-null parcel. A cancelled edit or a
    // missing extra leaves the current draft, and any earlier edits, as they are.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The key `"surveyResult"` must match the extra name the launched activity puts into
            // its result intent, or nothing is applied.
            val surveyResult = (result.data)?.getParcelableExtra<SurveyResult>("surveyResult")
            surveyResult?.run {
                // The converted result replaces the draft as a whole rather than merging one
                // field. Assigning it re-keys `hasChanged` and `generalInfo` below.
                tempUserProfile = this.toUserProfile()
            }
        }
    }
    // Each entry is used as a triple: `first` is the row label, `second` is the value shown in the
    // tappable box, and `third` is converted to an Int that selects which field the edit screen
    // opens. It is recomputed whenever the draft changes.
    val generalInfo by remember(tempUserProfile) {
        mutableStateOf(tempUserProfile.generalDisplayInfo)
    }
    // While `true`, the non-dismissable loading dialog at the end of this composable is shown.
    var loading by remember {
        mutableStateOf(false)
    }
    // The scope is tied to this composition. If the screen leaves composition mid-save, the
    // coroutine is cancelled, and the main-thread block that clears `loading` and reports success
    // does not run.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {

                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = {
                            "myprofile_close_click".send()
                            onCloseClicked(false)
                        },
                        iconRes = R.drawable.icon_plan_detail_back,
                        colorFilter = ColorFilter.tint(color = Color.CFF201A1A)
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7)
            )
        },
        containerColor = Color.CFFFFF8F7,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this inner column scrolls. The outer column stays fixed so the weighted spacer
            // below can push the hint and save button to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = R.string.lft_settings_title_2_general.sr,
                    color = Color.CFF9F8C8D,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        letterSpacing = (-0.31).sp,
                        lineHeight = 24.sp
                    )
                )
                // Modifiers apply in order, so the bottom padding sits outside the full-width area
                // and the top padding separates the card from the section title.
                Card(
                    modifier = Modifier
                        .padding(bottom = 10.w)
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White,
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // One 72dp row is drawn per display entry, with its label taking the
                        // remaining width so the value box stays at the end.
                        generalInfo.forEachIndexed { index, item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(72.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = item.first,
                                    modifier = Modifier.weight(1f),
                                    color = Color.CFF6B5A5C,
                                    style = TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W500,
                                        letterSpacing = (-0.31).sp,
                                        lineHeight = 24.sp
                                    )
                                )
                                // `clip` comes before `background` and `clickable`, so both the
                                // fill and the touch ripple follow the rounded corners. The
                                // padding comes after `clickable`, so the padded area is also
                                // tappable.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(color = Color.CFFF9F9F9)
                                        .clickable {
                                            // The current draft, not the saved profile, is passed
                                            // in, so a second edit builds on an earlier unsaved
                                            // one. The returned result comes back through
                                            // `launcher`.
                                            launcher.launch(
                                                NativeGuideActivity.getChangeMyProfileIntent(
                                                    AppContext.peekContext(),
                                                    item.third.toInt(),
                                                    tempUserProfile
                                                ),
                                                LazyFitUtil.transferAnimation(AppContext.peekContext())
                                            )
                                        }
                                        .padding(horizontal = 12.dp, vertical = 8.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        text = item.second,
                                        color = Color.CFF190E0F,
                                        style = TextStyle(
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.W500,
                                            letterSpacing = (-0.31).sp,
                                            lineHeight = 24.sp
                                        )
                                    )
                                }
                            }
                            // Dividers go only between rows. With three entries, indices 0 and 1
                            // get one and index 2 does not.
                            if (index < generalInfo.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier,
                                    thickness = 0.33.dp,
                                    color = Color.Black.copy(alpha = 0.08f)
                                )
                            }
                        }
                    }

                }

            }
            // Takes all height left by the scrolling content. It therefore pins the hint and
            // button to the bottom when the list is short.
            Spacer(modifier = Modifier.weight(1f))
            PoppinsText(
                text = R.string.lft_my_profile_save_hint.sr,
                modifier = Modifier
                    .padding(horizontal = 10.w)
                    .fillMaxWidth(),
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Tracking is sent with the manager's `trackContent` before the write, so it is logged
            // even if the save later fails.
            TextButton(
                onClick = {
                    "myprofile_save_click".send(bundle = logEventBundleOf(
                            Pair("from", "myplan"),
                            Pair("content", UserProfileManager.trackContent)
                        ))
                    loading = true
                    coroutineScope.launch(Dispatchers.IO) {
                        // Each draft field is passed separately and the call runs on the IO
                        // dispatcher. `success` decides whether the screen closes.
                        val success = UserProfileManager.modifyUserProfileProperties(
                            age = tempUserProfile.age,
                            gender = tempUserProfile.gender,
                            currentWeight = tempUserProfile.currentWeight,
                            targetWeight = tempUserProfile.targetWeight,
                            weightUnit = tempUserProfile.weightUnit,
                            goal = tempUserProfile.goal,
                            height = tempUserProfile.height,
                            heightUnit = tempUserProfile.heightUnit,
                        )
                        // Compose state and the host callback are touched only after switching
                        // back to the main dispatcher.
                        withContext(Dispatchers.Main) {
                            loading = false
                            // On failure, loading ends but the draft is unchanged. `hasChanged`
                            // stays `true` and the button remains enabled for a retry.
                            if (success) {
                                onCloseClicked(true)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 12.w, bottom = 24.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth()
                    .height(56.w),
                enabled = hasChanged,
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF91D5F,
                    disabledContainerColor = Color.CFFD7C1C3
                ),
            ) {
                PoppinsText(
                    text = R.string.lft_policy_savechanges_button.sr,
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

            }
        }
    }

    // The empty dismiss handler keeps the dialog up against back presses and outside taps until
    // the save coroutine clears `loading`.
    if (loading) {
        CommonLoadingDialog(onDismissRequest = {})
    }

}

@Preview
@Composable
private fun MyProfileScreenPreview() {
    // The preview's context is pushed into `AppContext` so code that reads
    // `AppContext.peekContext()` has one outside a running app.
    AppContext.pushContext(LocalContext.current)
    MyProfileScreen {

    }
}
