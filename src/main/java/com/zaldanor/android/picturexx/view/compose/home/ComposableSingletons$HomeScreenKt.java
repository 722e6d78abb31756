/*
 * Holds two composable lambdas without a layout scope, each built once at class load and returned
 * by its getter. The first draws a full-width title from R.string.lft_after28_homeguide_title at
 * size 24 and weight 600. The second builds a Column from its parts: it computes a measure policy,
 * creates or reuses a layout node, pushes policy, composition locals, key hash and modifier into
 * it, then emits a description text and an image. Source markers and trace calls open and close in
 * strict nesting order around that work.
 */
package com.zaldanor.android.picturexx.view.compose.home;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;

import com.zaldanor.android.compose.extensions.UnitExtensionsKt;
import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.view.compose.theme.ColorKt;
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$HomeScreenKt {
    public static final ComposableSingletons$HomeScreenKt INSTANCE = new ComposableSingletons$HomeScreenKt();

    /**
     * Key 414810961 is reused as the trace key; with no scope parameter there is nothing to
     * compare, so only the caller's $changed bits decide skipping.
     */
    private static Function2<Composer, Integer, Unit> lambda$414810961 = (Function2) ComposableLambdaKt.composableLambdaInstance(
            414810961,
            false,
            (Function2<Composer, Integer, Unit>) ($composer, $changed) -> {
                int $changedTmp = $changed;
                // Skipping is possible only when the low two bits equal 0x2; e.g. $changed 0x2 may
                // skip, while 0 or 0x3 passes true and asks for the body to run.
                if ($composer.shouldExecute(
                        ($changedTmp & 0x3) != 0x2,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                414810961,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.home.ComposableSingletons$HomeScreenKt.lambda$414810961.<anonymous> (HomeScreen.kt:471)");
                    }
                    Modifier modifier = SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null);
                    // The extra TextUnit from getFs(32) is boxed because that slot takes a
                    // TextUnit object rather than a raw long.
                    PoppinsTextKt.PoppinsText_BnQsZjQ(
                            UnitExtensionsKt.getSr(R.string.lft_after28_homeguide_title, $composer, 0),
                            modifier,
                            ColorKt.getCFF201A1A(Color.Companion),
                            UnitExtensionsKt.getFs(24, $composer, 6),
                            null,
                            FontWeight.Companion.getW600(),
                            null, 0L, null, null,
                            TextUnit.box_impl(UnitExtensionsKt.getFs(32, $composer, 6)),
                            0, false, 0, 0, null, null, false,
                            $composer, 196656, 0, 261072);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the title emitted previously.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Key 109176432 doubles as the trace key; the body opens four source markers that the four
     * marker ends near its close must balance.
     */
    private static Function2<Composer, Integer, Unit> lambda$109176432 = (Function2) ComposableLambdaKt.composableLambdaInstance(
            109176432,
            false,
            (Function2<Composer, Integer, Unit>) ($composer, $changed) -> {
                int $changedTmp = $changed;
                if ($composer.shouldExecute(
                        ($changedTmp & 0x3) != 0x2,
                        $changedTmp & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                109176432,
                                $changedTmp,
                                -1,
                                "com.zaldanor.android.picturexx.view.compose.home.ComposableSingletons$HomeScreenKt.lambda$109176432.<anonymous> (HomeScreen.kt:481)");
                    }
                    // Column(Modifier, Arrangement.Top, Alignment.Start), laid out inline
                    ComposerKt.sourceInformationMarkerStart($composer, 1341605231,
                            "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo");
                    Modifier columnModifier = (Modifier) Modifier.Companion_2;
                    // The measure policy stacks children from the top and aligns them to the start
                    // edge; it is computed before the node exists so it can be pushed into it
                    // below.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                            Alignment.Companion_2.getStart(), $composer, 0);
                    ComposerKt.sourceInformationMarkerStart($composer, -1159599143,
                            "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh");
                    // The composite key hash is a long narrowed to an int by Long.hashCode, which
                    // XORs its high and low 32 bits, e.g. 0x1_0000_0005 becomes 4.
                    int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    // Materializing resolves any composed modifier elements against this composer
                    // before the modifier is set on the node.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, columnModifier);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion_2.getConstructor();
                    ComposerKt.sourceInformationMarkerStart($composer, -553112988,
                            "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp");
                    // A node may only be started when the current applier passes this check;
                    // invalidApplier is called otherwise.
                    if (!($composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    // On first composition the node is created from the factory; on recomposition
                    // the existing node is reused, so the setters below run for both.
                    if ($composer.getInserting()) {
                        $composer.createNode(factory);
                    } else {
                        $composer.useNode();
                    }
                    Composer updater = Updater.constructor_impl($composer);
                    Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
                    Updater.set_impl_2(updater, localMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value; remembered 7 and new 7 skips both the store and the apply.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        updater.updateRememberedValue(compositeKeyHash);
                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    // The modifier is set last, after the measure policy, locals and key hash are
                    // in place.
                    Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion_2.getSetModifier());
                    ComposerKt.sourceInformationMarkerStart($composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo");
                    ColumnScope scope = (ColumnScope) ColumnScopeInstance.INSTANCE;
                    Modifier textModifier = SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null);
                    // First child: the description text at size 14 in the ColorKt.getCFF524344
                    // color, full width, with further TextUnit values from getFs(0.25) and a boxed
                    // getFs(20) passed through to PoppinsText.
                    PoppinsTextKt.PoppinsText_BnQsZjQ(
                            UnitExtensionsKt.getSr(R.string.lft_after28_homeguide_desc, $composer, 0),
                            textModifier,
                            ColorKt.getCFF524344(Color.Companion),
                            UnitExtensionsKt.getFs(14, $composer, 6),
                            null, null, null,
                            UnitExtensionsKt.getFs(0.25, $composer, 6),
                            null, null,
                            TextUnit.box_impl(UnitExtensionsKt.getFs(20, $composer, 6)),
                            0, false, 0, 0, null, null, false,
                            $composer, 48, 0, 260976);
                    // Second child: the drawable loaded through getPr, placed below the text
                    // because the column stacks from the top.
                    ImageKt.Image(
                            UnitExtensionsKt.getPr(R.drawable.icon_home_second_plan_survey_comfirm_bg, $composer, 0),
                            "",
                            null, null, null, 0.0F, null, $composer, 48, 124);
                    ComposerKt.sourceInformationMarkerEnd($composer);
                    // endNode pairs with startReusableNode above; the remaining three marker ends
                    // then close the node, layout and column markers in reverse order of opening.
                    $composer.endNode();
                    ComposerKt.sourceInformationMarkerEnd($composer);
                    ComposerKt.sourceInformationMarkerEnd($composer);
                    ComposerKt.sourceInformationMarkerEnd($composer);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the whole column and its children as emitted last time.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    public final Function2<Composer, Integer, Unit> getLambda$109176432$businessMod_release() {
        return lambda$109176432;
    }

    public final Function2<Composer, Integer, Unit> getLambda$414810961$businessMod_release() {
        return lambda$414810961;
    }
}
