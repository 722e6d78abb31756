/*
 * Places the year column in one of three horizontal slots split by two vertical guidelines,
 * choosing the slot from the first value of positions, and stretches it to the parent's full
 * height.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class YearLayoutConstrain(
    private val guideLineStart: ConstraintLayoutBaseScope.VerticalAnchor,
    private val guideLineEnd: ConstraintLayoutBaseScope.VerticalAnchor,
    private val positions: MutableState<Triple<Int, Int, Int>>
) : (ConstrainScope) -> Unit {
    override fun invoke(layoutScope: ConstrainScope) {
        // Value 1 picks the left slot and 2 the middle; 0, 3 or any other value falls through to
        // the right slot.
        when (positions.value.first) {
            1 -> {// 在左边
                layoutScope.start.linkTo(layoutScope.parent.start)
                layoutScope.end.linkTo(guideLineStart)
            }

            2 -> {// 在中间
                layoutScope.start.linkTo(guideLineStart)
                layoutScope.end.linkTo(guideLineEnd)
            }

            else -> {// 在右边
                layoutScope.start.linkTo(guideLineEnd)
                layoutScope.end.linkTo(layoutScope.parent.end)
            }
        }
        layoutScope.top.linkTo(layoutScope.parent.top)
        layoutScope.bottom.linkTo(layoutScope.parent.bottom)
        // fillToConstraints makes the width span exactly between the two edges linked above.
        layoutScope.width = Dimension.fillToConstraints
    }
}
