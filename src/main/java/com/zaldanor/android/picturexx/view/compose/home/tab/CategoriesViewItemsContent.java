/*
 * Draws one category cell of a lazy staggered grid. The grid calls the four-argument invoke with
 * boxed values, which unboxes them and hands them to the typed invoke. The typed invoke checks
 * with the composer whether the cell can be skipped. Otherwise it takes the WorkoutCategory at
 * index from items and passes it, with both click callbacks, to
 * WorkoutsTabScreenKt.CategoryItemView.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CategoriesViewItemsContent implements Function4 {
    private final List items;
    private final Function1 onCategoryItemClicked;
    private final Function0 onTargetAreaModuleClicked;

    public CategoriesViewItemsContent(List items, Function1 onCategoryItemClicked,
            Function0 onTargetAreaModuleClicked) {
        this.items = items;
        this.onCategoryItemClicked = onCategoryItemClicked;
        this.onTargetAreaModuleClicked = onTargetAreaModuleClicked;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The casts expect a LazyStaggeredGridItemScope, boxed numbers and a Composer, and any
        // other type throws ClassCastException.
        invoke((LazyStaggeredGridItemScope) scope, ((Number) index).intValue(), (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyStaggeredGridItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(index)436@20481L32:LazyStaggeredGridDsl.kt#fzvcnm");
        // Mark which of scope and index changed so an unchanged item can be skipped
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // As an example, with changed 0 and neither argument reported as changed, dirty is 2|16 =
        // 18. Since 18 & 0x93 = 18, not 146, the body runs. Skipping needs the values 2, 16 and
        // 128 set and 1 clear in dirty.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1466459515, dirty, -1,
                        "androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed.<anonymous> (LazyStaggeredGridDsl.kt:436)");
            }
            // items must hold WorkoutCategory objects and index must be in range, or this throws.
            WorkoutCategory category = (WorkoutCategory) items.get(index);
            composer.startReplaceGroup(-1740014989);
            WorkoutsTabScreenKt.CategoryItemView(category, onCategoryItemClicked, onTargetAreaModuleClicked,
                    composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
