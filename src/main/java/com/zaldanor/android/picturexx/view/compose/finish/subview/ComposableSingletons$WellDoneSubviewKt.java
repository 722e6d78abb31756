/*
 * Holds three composable row-content lambdas in static fields, each built once when the class
 * loads and returned by its own getter. Each follows the same shape: check whether its RowScope
 * changed, skip if the composer allows, otherwise emit one centered label at size 20 and weight
 * 600 with weight 1 so it fills the row's free width. Two use PoppinsText with ellipsis overflow,
 * one in the ColorKt.getCFFF91D5F color and one in white. The third uses ResizableText with the
 * Poppins font family passed in and clipped overflow. Tracing calls bracket each body only while a
 * trace is running.
 */
package com.zaldanor.android.picturexx.view.compose.finish.subview;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import com.zaldanor.android.compose.extensions.UnitExtensionsKt;
import com.zaldanor.android.compose.ui.ResizableTextKt;
import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.view.compose.theme.ColorKt;
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$WellDoneSubviewKt {
    public static final ComposableSingletons$WellDoneSubviewKt INSTANCE = new ComposableSingletons$WellDoneSubviewKt();

    /**
     * Labels the row with R.string.text_tryoncemore in the ColorKt.getCFFF91D5F color; the key
     * passed here is reused as the trace key.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$655526465 = (Function3) ComposableLambdaKt.composableLambdaInstance(
            655526465,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) (it, $composer, $changed) -> {
                // Unknown scope state (bits 0x6 clear) is resolved by asking the composer,
                // recording 0x4 when changed and 0x2 when not.
                int $changedTmp = $changed;
                if (($changedTmp & 0x6) == 0) {
                    $changedTmp |= $composer.changed(it) ? 0x4 : 0x2;
                }
                // For example $changed 0x10 with an unchanged scope yields 0x12, which matches the
                // skip pattern 0x12 under mask 0x13; a scope found changed here sets 0x4, giving
                // 0x14 & 0x13 = 0x10, so the body is asked to run.
                if ($composer.shouldExecute(
                        ($changedTmp & 0x13) != 0x12,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                655526465,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.finish.subview.ComposableSingletons$WellDoneSubviewKt.lambda$655526465.<anonymous> (WellDoneSubview.kt:317)");
                    }
                    // Weight 1 on the row scope lets this label take whatever width its siblings
                    // leave.
                    Modifier modifier = RowScope.weight$default(it, (Modifier) Modifier.Companion_2, 1.0F, false, 2, null);
                    String text = UnitExtensionsKt.getRs(R.string.text_tryoncemore, $composer, 0);
                    long color = ColorKt.getCFFF91D5F(Color.Companion);
                    long fontSize = UnitExtensionsKt.getFs(20, $composer, 6);
                    FontWeight fontWeight = FontWeight.Companion.getW600();
                    int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
                    // TextAlign.box_impl wraps the center alignment's raw value because this
                    // parameter takes a TextAlign object.
                    PoppinsTextKt.PoppinsText_BnQsZjQ(
                            text, modifier, color, fontSize, null, fontWeight, null, 0L, null,
                            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), null, overflow, false, 1, 0,
                            null, null, false, $composer, 196608, 3120, 251344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the label emitted last time.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Labels the row with R.string.lft_measure_heart_rate, read through getSr rather than the
     * getRs used by the other two lambdas.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$_1216090486 = (Function3) ComposableLambdaKt.composableLambdaInstance(
            -1216090486,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) (it, $composer, $changed) -> {
                int $changedTmp = $changed;
                if (($changedTmp & 0x6) == 0) {
                    $changedTmp |= $composer.changed(it) ? 0x4 : 0x2;
                }
                if ($composer.shouldExecute(
                        ($changedTmp & 0x13) != 0x12,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -1216090486,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.finish.subview.ComposableSingletons$WellDoneSubviewKt.lambda$-1216090486.<anonymous> (WellDoneSubview.kt:338)");
                    }
                    Modifier modifier = RowScope.weight$default(it, (Modifier) Modifier.Companion_2, 1.0F, false, 2, null);
                    String text = UnitExtensionsKt.getSr(R.string.lft_measure_heart_rate, $composer, 0);
                    long color = ColorKt.getCFFF91D5F(Color.Companion);
                    long fontSize = UnitExtensionsKt.getFs(20, $composer, 6);
                    FontWeight fontWeight = FontWeight.Companion.getW600();
                    // Unlike the PoppinsText calls, which leave the font family slot null, this
                    // call fills it with the Poppins family from PoppinsTextKt.
                    FontFamily fontFamily = PoppinsTextKt.getPoppinsFontFamily();
                    // Clip is used here instead of ellipsis, so overflowing text is cut at the
                    // edge with no trailing mark.
                    int overflow = TextOverflow.Companion.getClip_gIe3tQ8();
                    // The label keeps the same color and size as the first lambda; only the
                    // widget, font source, string getter and overflow differ.
                    ResizableTextKt.ResizableText__4IGK_g(
                            text, modifier, color, fontSize, null, fontWeight, fontFamily, 0L, null,
                            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, overflow, false, 1, 0,
                            null, 0, $composer, 1769472, 3120, 120208);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Labels the row with R.string.lft_finish in white, otherwise matching the first lambda.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1988205030 = (Function3) ComposableLambdaKt.composableLambdaInstance(
            1988205030,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) (it, $composer, $changed) -> {
                int $changedTmp = $changed;
                if (($changedTmp & 0x6) == 0) {
                    // Same change check as above: the composer is consulted only when the caller's
                    // bits 0x6 say nothing about the scope.
                    $changedTmp |= $composer.changed(it) ? 0x4 : 0x2;
                }
                if ($composer.shouldExecute(
                        ($changedTmp & 0x13) != 0x12,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                1988205030,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.finish.subview.ComposableSingletons$WellDoneSubviewKt.lambda$1988205030.<anonymous> (WellDoneSubview.kt:362)");
                    }
                    Modifier modifier = RowScope.weight$default(it, (Modifier) Modifier.Companion_2, 1.0F, false, 2, null);
                    // Same white color as the badge label; only the string resource differs from
                    // it.
                    String text = UnitExtensionsKt.getRs(R.string.lft_finish, $composer, 0);
                    long color = Color.Companion.getWhite_0d7_KjU();
                    long fontSize = UnitExtensionsKt.getFs(20, $composer, 6);
                    FontWeight fontWeight = FontWeight.Companion.getW600();
                    int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
                    PoppinsTextKt.PoppinsText_BnQsZjQ(
                            text, modifier, color, fontSize, null, fontWeight, null, 0L, null,
                            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), null, overflow, false, 1, 0,
                            null, null, false, $composer, 196992, 3120, 251344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the prior label in place.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Each getter returns the one static instance, so repeated calls yield the same object across
     * compositions.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1216090486$businessMod_release() {
        return lambda$_1216090486;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1988205030$businessMod_release() {
        return lambda$1988205030;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$655526465$businessMod_release() {
        return lambda$655526465;
    }
}
