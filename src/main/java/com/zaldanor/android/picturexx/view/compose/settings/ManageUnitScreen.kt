/*
 * Renders a settings screen where the user picks a weight unit (pounds or kilograms) and a height
 * unit (the feet option or centimeters), each shown as a rounded two-row card with a selected or
 * unselected icon. ManageUnitScreen seeds local state from UserProfileManager.userProfile and
 * passes it to UnitSwitcher, which turns a row tap into a callback carrying that row's unit. The
 * screen then raises a loading flag and calls UserProfileManager on the IO dispatcher. Back on
 * Main, it copies the profile's unit into local state only when the call reports success. A
 * loading dialog covers the screen while the flag is set, and analytics events are sent on
 * exposure, close and each tap.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.rememberCoroutineScope

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

import com.fenroro.generatedAPI.kotlinAPI.enums.Unit as MeasureUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageUnitScreen(
    onCloseClicked: () -> Unit
) {
    // The key is kotlin.Unit, since the enum is imported as MeasureUnit. A constant key runs the
    // effect once per entry into composition, so recomposition does not resend the exposure event.
    LaunchedEffect(key1 = Unit, block = {
        "manageunit_exposure".send()
    })
    // These values are read from the profile once per remember. After that, only the success
    // branches below change them, and UnitSwitcher compares them against each row's unit to pick
    // the checked row.
    var userWeightUnit by remember { mutableStateOf(UserProfileManager.userProfile.weightUnit) }
    var userHeightUnit by remember { mutableStateOf(UserProfileManager.userProfile.heightUnit) }
    // This scope is cancelled when the screen leaves composition, which also cancels any launch
    // still pending below.
    val scope = rememberCoroutineScope()
    // Both sections share this one flag. A tap sets it to true, and the Main-side block of that
    // tap's request clears it.
    var loading by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    val onCloseClickedRemember = remember(onCloseClicked) {
                        {
                            "manageunit_close_click".send()
                            onCloseClicked()
                        }
                    }
                    CommonIconButton(
                        onClick = onCloseClickedRemember,
                        iconRes = R.drawable.icon_plan_detail_back,
                        colorFilter = ColorFilter.tint(color = Color.CFF201A1A)
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                )
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 20.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UnitTitle(modifier = Modifier.padding(top = 20.w), s = R.string.lft_weight.sr)
            UnitSwitcher(
                modifier = Modifier,
                s = R.string.lft_plansetting_unit_weight_pounds_option.sr,
                s1 = R.string.lft_plansetting_unit_weight_kilograms_option.sr,
                unit = MeasureUnit.LBS,
                unit1 = MeasureUnit.KG,
                unit2 = userWeightUnit
            ) {
                "manageunit_weight_click".send(logEventBundleOf("string1" to "${it.value}"))
                // The flag is raised before launching, so the dialog appears while the profile
                // update is in flight.
                loading = true
                scope.launch(Dispatchers.IO) {
                    // The update runs off the main thread. Its Boolean result decides whether the
                    // new unit is applied to the UI.
                    val success = UserProfileManager.modWeightUnit(it)
                    // State writes and the GlobalEvent update happen on Main.
                    withContext(Dispatchers.Main) {
                        if (success) {
                            // Only weight changes are broadcast through GlobalEvent. The value
                            // comes from the profile rather than the tapped unit, so listeners see
                            // whatever the profile holds after the call.
                            GlobalEvent.weightUnitChanged.value = UserProfileManager.userProfile.weightUnit
                            userWeightUnit = UserProfileManager.userProfile.weightUnit
                        }
                        // The flag is cleared even on failure. In that case the card keeps showing
                        // the previous unit.
                        loading = false
                    }
                }
            }
            UnitTitle(modifier = Modifier.padding(top = 24.w), s = R.string.lft_myprofile_height.sr)
            UnitSwitcher(
                modifier = Modifier,
                s = R.string.lft_plansetting_unit_height_feet_option.sr,
                s1 = R.string.lft_plansetting_unit_height_centimeters_option.sr,
                unit = MeasureUnit.FIXED_INCH,
                unit1 = MeasureUnit.CM,
                unit2 = userHeightUnit
            ) {
                "manageunit_height_click".send(logEventBundleOf("string1" to "${it.value}"))
                loading = true
                scope.launch(Dispatchers.IO) {
                    // This mirrors the weight flow, but nothing is broadcast on success.
                    val success = UserProfileManager.modHeightUnit(it)
                    withContext(Dispatchers.Main) {
                        if (success) {
                            userHeightUnit = UserProfileManager.userProfile.heightUnit
                        }
                        loading = false
                    }
                }
            }
        }
    }
    // The dialog is composed after the Scaffold, so it is drawn over the screen. It is given an
    // empty lambda.
    if (loading) {
        CommonLoadingDialog {}
    }
}

@Composable
private fun UnitTitle(modifier: Modifier = Modifier, s: String) {
    PoppinsText(
        text = s,
        modifier = modifier.padding(vertical = 12.w),
        color = Color.CFF847374,
        fontSize = 13.fs,
        fontWeight = FontWeight.W500
    )
}

/**
 * This draws two rows: s is labelled with unit and s1 with unit1. A row is checked when unit2
 * equals its unit. For example, with unit = LBS, unit1 = KG and unit2 = KG, only the second row
 * shows the selected icon. If unit2 matches neither, both rows are unchecked. Tapping an already
 * checked row still calls function with that row's unit.
 */
@Composable
private fun UnitSwitcher(
    modifier: Modifier,
    s: String,
    s1: String,
    unit: MeasureUnit,
    unit1: MeasureUnit,
    unit2: MeasureUnit,
    function: (MeasureUnit) -> Unit
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.w))
            .background(color = Color.CFFFEF1F1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on function and unit, this lambda is rebuilt only when one of them changes. It
        // forwards the first row's unit.
        val onClickRemember = remember(function, unit) {
            {
                function.invoke(unit)
            }
        }
        UnitItem(
            modifier = Modifier.clickable(
                onClick = onClickRemember
            ),
            s = s,
            z = unit2 == unit
        )
        // This draws a thin solid-color divider line between the two rows.
        Image(
            painter = ColorPainter(color = Color.CFFF8EBEB),
            contentDescription = null,
            modifier = Modifier.height(1.w)
        )
        val onClickRemember1 = remember(function, unit1) {
            {
                function.invoke(unit1)
            }
        }
        UnitItem(
            modifier = Modifier.clickable(
                onClick = onClickRemember1
            ),
            s = s1,
            z = unit2 == unit1
        )
    }
}

@Composable
private fun UnitItem(modifier: Modifier, s: String, z: Boolean) {
    // The caller's clickable comes before the padding, so the whole padded row responds to taps.
    Row(
        modifier = modifier.padding(16.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight fills the remaining width, which pushes the icon to the row's end.
        PoppinsText(
            text = s,
            modifier = Modifier.weight(1F),
            color = Color.CFF201A1A,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs
        )
        // z picks between the selected and unselected drawables.
        Image(
            painter = (if (z) R.drawable.icon_manage_unit_selected else R.drawable.icon_manage_unit_unselected).pr,
            contentDescription = null,
            modifier = Modifier.size(24.w)
        )
    }
}

@Composable
@Preview
private fun ManageUnitScreenPreview() {
    // The preview's Context is pushed into AppContext before the screen is composed.
    AppContext.pushContext(LocalContext.current)
    ManageUnitScreen {

    }
}
