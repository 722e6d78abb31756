/*
 * Renders the cooking-skill survey page in the Compose preview. A context is pushed into
 * AppContext, the page config builds its content from an empty SurveyResult, and the page view is
 * drawn with no selections and a callback that does nothing.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

//region Preview

@Preview(showSystemUi = false, showBackground = true, device = "spec:shape=Normal,width=392,height=760,unit=dp,dpi=480", group = "渐变启动页")
@Composable
private fun MealSurveyCookingSkillPagePreview() {
    AppContext.pushContext(LocalContext.current)

    val pageConfig = MealSurveyCookingSkillPageConfig()
    val pageView = pageConfig.pageView
    val selectionConfig = pageConfig.getSelectionConfig(SurveyResult())
    pageView(emptyList(), selectionConfig) {

    }
}

//endregion
