/*
 * Lets the user review four meal-profile entries, change each one through a guide activity, and
 * save the result. `updateProfile` holds an editable copy of the stored profile, and the item list
 * is rebuilt from it whenever it is replaced. Each item opens the guide activity with the current
 * copy. A returned survey replaces the copy and enables saving only when it differs from the
 * stored profile. Saving submits the profile JSON on the IO dispatcher, then, back on Main,
 * records it in `MealDataManager`, clears read records and shows a success dialog. Dismissing that
 * dialog leaves the screen through `onBackClicked`.
 */
package com.zaldanor.android.picturexx.view.compose.home.mealedit

import androidx.compose.ui.graphics.Color
import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.MealEditData
import com.zaldanor.android.picturexx.bean.MealEditType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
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
 * 饮食偏好编辑界面的页面缩进
 */
private const val MEAL_EDIT_INDENT = 20

/**
 * 饮食偏好编辑界面
 * @param onBackClicked 返回点击事件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MealEditScreen(
    onBackClicked: () -> Unit
) {
    // This is the working copy, read from the manager once per composition and copied so edits do
    // not touch the stored object. If the manager returns null, every item shows an empty string
    // and item clicks stop after logging.
    val updateProfile = remember { mutableStateOf(MealDataManager.getMealProfile()?.copy()) }

    val changeProfile = updateProfile.value
    // Keyed on the current profile, so assigning a new profile to `updateProfile` rebuilds all
    // four entries, in this fixed order. The key is compared with `equals`, so an equal
    // replacement keeps the old list.
    val updateItems = remember(changeProfile) {
        mutableStateOf(
            listOf(
                MealEditData(
                    editType = MealEditType.RESTRICTIONS,
                    itemContent = changeProfile?.getDietaryRestrictionsContent() ?: ""
                ),
                MealEditData(
                    editType = MealEditType.ALLERGIES,
                    itemContent = changeProfile?.getAllergiesContent() ?: ""
                ),
                MealEditData(
                    editType = MealEditType.HOW_MANY_MEALS,
                    itemContent = changeProfile?.getHowManyMealsContent() ?: ""
                ),
                MealEditData(
                    editType = MealEditType.FAVORITE_FOOD,
                    itemContent = changeProfile?.getFavoriteFoodContent() ?: ""
                )
            )
        )
    }
    //决定保存按钮的颜色
    val planChanged = remember { mutableStateOf(false) }
    //决定是否显示loading视图
    val loadingStatus = remember { mutableStateOf(false) }
    //决定是否显示保存成功的弹窗
    val showSuccessDialog = remember { mutableStateOf(false) }

    // Results other than `RESULT_OK`, or ones without a `surveyResult` extra, are ignored and
    // leave both the copy and the save state untouched.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val surveyResult =
                    it.data?.getParcelableExtra<SurveyResult>("surveyResult") ?: return@rememberLauncherForActivityResult
                val newMealProfile = surveyResult.toMealSurveyAnswer()
                // The new answer is compared against the stored profile, not the previous working
                // copy. If stored is A, editing to B enables Save, and editing back to A disables
                // it again.
                planChanged.value = MealDataManager.getMealProfile() != newMealProfile
                updateProfile.value = newMealProfile
            }
        }
    // This scope belongs to the composition, so leaving the screen cancels a save still in flight.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                },
                navigationIcon = {
                    IconButton(onClick = {
                        "editmyrecipe_backbtn_click".send(logEventBundleOf("from" to "editrecipe"))
                        onBackClicked.invoke()
                    }, modifier = Modifier.size(48.w)) {
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                )
            )
        },
        containerColor = Color.CFFFFF8F7
    ) {
        // The two columns are placed independently with `align`: the editable items hang from the
        // top centre and the save area sits at the bottom centre.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(color = Color.CFFFFF8F7),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .padding(top = 24.w)
                    .adjustableFillMaxWidth()
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.spacedBy(12.w, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // Every click is logged before the null check. The guide activity receives the
                // unsaved working copy, so successive edits build on each other rather than on the
                // stored profile.
                updateItems.value.forEach { itemData ->
                    MealEditItem(itemData, onClick = { editType ->
                        "editmyrecipe_item_click".send(logEventBundleOf("type" to editType.eventTypeName, "from" to "editrecipe")
                        )
                        val profile = updateProfile.value ?: return@MealEditItem
                        launcher.launch(
                            NativeGuideActivity.getMealEditIntent(
                                AppContext.peekContext(),
                                editType,
                                profile
                            ), LazyFitUtil.transferAnimation(
                                AppContext.peekContext()
                            )
                        )
                    })
                }
            }
            Column(
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PoppinsText(
                    modifier = Modifier
                        .padding(horizontal = 20.w)
                        .fillMaxWidth(),
                    text = R.string.lft_mealplan_setting_saving_notification_1.sr,
                    color = Color.CFF847374,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
                // Stays disabled, drawn in `disabledContainerColor`, until a returned survey
                // differs from the stored profile.
                Button(
                    modifier = Modifier
                        .padding(top = 12.w, bottom = 24.w)
                        .padding(horizontal = 20.w)
                        .fillMaxWidth()
                        .height(56.w),
                    enabled = planChanged.value,
                    onClick = {
                        "editmyrecipe_save_click".send(logEventBundleOf("from" to "editrecipe", "content" to MealDataManager.mealSurveyResult)
                        )
                        loadingStatus.value = true
                        val profile = updateProfile.value ?: return@Button
                        coroutineScope.launch(Dispatchers.IO) {
                            // Submission runs off the main thread and reports only a boolean. On
                            // failure the loading dialog closes and nothing else changes, so the
                            // stored survey and Save button stay as they were for a retry.
                            val success = MealDataManager.submitAndLoadMealPlan(profile.toJson())
                            // State updates and manager writes are switched back to Main before
                            // touching Compose state.
                            withContext(Dispatchers.Main) {
                                loadingStatus.value = false
                                if (success) {
                                    // The stored survey JSON is replaced only after a successful
                                    // submit, so the manager keeps the previous answers when the
                                    // request fails.
                                    MealDataManager.mealSurveyResult = profile.toJson()
                                    MealDataManager.removeHasReadRecords()
                                    showSuccessDialog.value = true
                                }
                            }
                        }
                    },
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F,
                        disabledContainerColor = Color.CFFD7C1C3
                    )
                ) {
                }
            }
        }
    }
    // The loading dialog's dismiss callback only hides it. The save coroutine keeps running and
    // can still raise the success dialog afterwards.
    if (loadingStatus.value) {
        CommonLoadingDialog({
            loadingStatus.value = false
        })
    }
    // Any dismissal of the success dialog, by its button or by `onDismissRequest`, also navigates
    // back.
    if (showSuccessDialog.value) {
        ChangePlanSuccessDialog(onDismiss = {
            showSuccessDialog.value = false
            onBackClicked.invoke()
        })
    }
}

/**
 * Draws one entry as a rounded row: a single-line name and a single-line value, both ellipsized,
 * next to an entry icon. Clicking the row and clicking the icon both report the same edit type to
 * `onClick`.
 */
@Composable
private fun MealEditItem(data: MealEditData, onClick: (MealEditType) -> Unit) {
    val bgColor = Color.CFFFEF1F1
    // Modifier order matters here: the outer padding sits outside the card, while `clip` comes
    // before `background` and the ripple so both follow the rounded corners. The trailing start
    // padding is applied inside the clickable area.
    Row(
        Modifier
            .padding(horizontal = MEAL_EDIT_INDENT.w)
            .fillMaxWidth()
            .height(72.w)
            .clip(RoundedCornerShape(12.w))
            .background(color = bgColor)
            .rippleClickable { onClick.invoke(data.editType) }
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the text column all width left after the icon and the 10.w spacing,
        // so long names ellipsize instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PoppinsText(
                modifier = Modifier.fillMaxWidth(),
                text = data.itemName,
                color = Color.CFF785830,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.3.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            PoppinsText(
                modifier = Modifier.fillMaxWidth(),
                text = data.itemContent,
                color = Color.CFFF91D5F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // This is a second click target with the same effect as tapping the row.
        CommonIconButton({
            onClick.invoke(data.editType)
        }, iconRes = R.drawable.icon_plan_setting_item_entry)
    }
}

/**
 * Logs its exposure event once each time it enters composition, because `LaunchedEffect(Unit)`
 * never restarts. The OK text logs a click and then dismisses. An outside dismissal calls
 * `onDismiss` without the click event.
 */
@Composable
private fun ChangePlanSuccessDialog(onDismiss: () -> Unit) {
    LaunchedEffect(Unit) {
        "editrecipedonepop_exposure".send()
    }
    // A fixed dialog width in scaled units; the height wraps its content.
    val width = 312.w
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PoppinsText(
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable {
                        "editrecipedonepop_ok_click".send()
                        // Dismissal is delegated, so the caller decides what follows;
                        // `MealEditScreen` hides the dialog and navigates back.
                        onDismiss.invoke()
                    },
                text = R.string.lft_ok.sr,
                color = Color.CFFF91D5F,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs,
                letterSpacing = 0.1.fs
            )
        },
        title = {

        },
        text = {

        },
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(width)
            .wrapContentHeight()
    )
}

/**
 * Pushes the preview's context and seeds the stored survey JSON before composing the screen, so
 * the profile read at its start has data to show.
 */
@Preview("饮食偏好编辑界面")
@Composable
private fun MealEditScreenPreview() {
    AppContext.pushContext(LocalContext.current)
    MealDataManager.mealSurveyResult =
        "{\"dietary_preference\":{\"type\":0,\"name\":[\"High-protein\"]},\"dietary_restrictions\":{\"type\":2,\"name\":[\"Vegan\"]},\"allergies\":{\"type\":0,\"name\":[\"Dairy\"]},\"food_select\":{\"type\":1,\"name\":[\"Oregano\"]},\"food_select_2\":{\"type\":5,\"name\":[\"Avocado\"]},\"how_many_meals\":{\"type\":1,\"name\":[\"Three meals (breakfast, lunch, dinner)\"]},\"cooking_skill\":{\"type\":1,\"name\":[\"Intermediate\"]},\"meal_preparation_time\":{\"type\":1,\"name\":[\"30 minutes to 1 hour\"]}}"
    MealEditScreen({})
}

/**
 * Shows the success dialog on its own with a no-op dismissal.
 */
@Preview("饮食偏好编辑界面修改成功的弹窗")
@Composable
private fun ChangePlanSuccessDialogPreview() {
    ChangePlanSuccessDialog({})
}
