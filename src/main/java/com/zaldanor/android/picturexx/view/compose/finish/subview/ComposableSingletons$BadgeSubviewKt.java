/*
 * Keeps one composable row-content lambda in a static field, built once when the class loads and
 * returned by its getter on every call. Run inside a Row, the lambda draws a single centered white
 * label from R.string.lft_badges_accept at font size 20 and weight 600, stretched to take the
 * row's free width. It checks its RowScope for changes first, so the composer can skip the body
 * when the scope is unchanged.
 */
package com.zaldanor.android.picturexx.view.compose.finish.subview;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import com.zaldanor.android.compose.extensions.UnitExtensionsKt;
import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$BadgeSubviewKt {
    public static final ComposableSingletons$BadgeSubviewKt INSTANCE = new ComposableSingletons$BadgeSubviewKt();

    private static Function3<RowScope, Composer, Integer, Unit> lambda$1685152110 = (Function3) ComposableLambdaKt.composableLambdaInstance(
            1685152110,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) (it, $composer, $changed) -> {
                // When the caller left bits 0x6 clear, the scope's state is unknown, so the
                // composer is asked and 0x4 (changed) or 0x2 (same) is recorded.
                int $changedTmp = $changed;
                if (($changedTmp & 0x6) == 0) {
                    $changedTmp |= $composer.changed(it) ? 0x4 : 0x2;
                }
                // Skipping is offered only when (bits & 0x13) is 0x12: $changed 0x10 with an
                // unchanged scope gives 0x12 and may skip, while $changed 0 gives 0x2 and asks for
                // the text to be drawn.
                if ($composer.shouldExecute(
                        ($changedTmp & 0x13) != 0x12,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                1685152110,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.finish.subview.ComposableSingletons$BadgeSubviewKt.lambda$1685152110.<anonymous> (BadgeSubview.kt:214)");
                    }
                    // Weight 1 gives the label the row's remaining width after unweighted siblings
                    // are measured.
                    Modifier modifier = RowScope.weight$default(it, (Modifier) Modifier.Companion_2, 1.0F, false, 2, null);
                    String text = UnitExtensionsKt.getRs(R.string.lft_badges_accept, $composer, 0);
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
                    // Skipping jumps past this group, leaving the previously emitted text in
                    // place.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1685152110$businessMod_release() {
        return lambda$1685152110;
    }
}
