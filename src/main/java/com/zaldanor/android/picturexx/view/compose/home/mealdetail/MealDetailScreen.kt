/*
 * Shows one recipe from the selected meal plan and lets the user mark it as done. MealDetailScreen
 * reads the selected plan and the orientation flag from composition locals. In landscape it places
 * the photo and the scrolling details side by side; in portrait the photo becomes the first item
 * of a single list. Both layouts build the same sections (nutrient tiles, ingredients, numbered
 * steps) from private composables, and a DoneButton is drawn over the bottom edge. The button
 * records a read meal through MealDataManager only when the plan is unread and dated today, and it
 * always calls the back callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.home.mealdetail

import com.zaldanor.android.picturexx.ext.sendClose
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isSameDay
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedMealPlan
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.theme.primary
import com.zaldanor.android.picturexx.view.compose.theme.surfaceContainerHigh
import com.zaldanor.android.picturexx.view.compose.theme.surfaceContainerHighest
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.fenroro.generatedAPI.kotlinAPI.enums.IngredientType
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.Ingredient
import com.fenroro.generatedAPI.kotlinAPI.recipe.Nutrient
import com.fenroro.generatedAPI.kotlinAPI.recipe.Recipe
import com.fenroro.generatedAPI.kotlinAPI.recipe.WashedIngredient
import java.util.Date
import kotlin.math.roundToInt

/**
 * Maps a nutrient name to its tile icon by exact string match. The "Cook" key matches the entry
 * MenuDetailView builds from the cooking time. Any other name falls back to the calorie icon when
 * the tiles are drawn.
 */
private val nutrientIconMap = mapOf(
    "Calories" to R.drawable.icon_meal_detail_calorie,
    "Carbs" to R.drawable.icon_meal_detail_carb,
    "Protein" to R.drawable.icon_meal_detail_protein,
    "Fat" to R.drawable.icon_meal_detail_fat,
    "Cook" to R.drawable.icon_meal_detail_cook
)

/**
 * Builds the scaffold with a transparent top bar whose only content is a back button, then picks
 * the landscape or portrait body from LocalOrientationLand. Both back paths (the top-bar button
 * and DoneButton) end in onBackClicked, so the caller decides where navigation goes. The recipe
 * shown, the read flag and the date all come from LocalSelectedMealPlan, so a provider must supply
 * it above this screen, as the preview does.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MealDetailScreen(
    onBackClicked: () -> Unit
) {
    // A state holder whose value is the selected RecipeWrapper or null. Reads of .value during
    // composition make the screen recompose when it changes; reads inside remember blocks do not.
    val selectedMealPlan = LocalSelectedMealPlan.current
    // When the current activity is not a ComponentActivity, the `as?` cast below passes null to
    // SystemBarColorEffect.
    val context = LocalActivity.current
    val topAppBarState = rememberTopAppBarState()
    // The pinned behavior keeps the bar in place. Its nested-scroll connection only reports scroll
    // so the bar can switch to scrolledContainerColor once content moves under it.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    // Keyed on Unit, so the open event fires once when the screen enters composition and the close
    // event fires once when it leaves. Recompositions and orientation changes inside the same
    // composition do not send them again.
    DisposableEffect(key1 = Unit) {
        "recipedetail".sendOpen()
        onDispose { "recipedetail".sendClose() }
    }
    // This is a state holder, so a change of orientation recomposes the screen and swaps the body
    // between the Row and the Box branch below.
    val orientationIsLand = LocalOrientationLand.current
    // Scroll coupling is used only in portrait. In landscape the Scaffold gets no nestedScroll
    // modifier and the top bar gets no scrollBehavior, so the bar keeps its transparent container
    // color.
    val enableScroll = !orientationIsLand.value
    // Receives the orientation flag, the activity (or null) and a transparent color for the system
    // bars.
    SystemBarColorEffect(
        orientationIsLand.value,
        (context as? ComponentActivity),
        Color.Transparent
    )
    // Remembered above the orientation branch, so whichever LazyColumn is shown receives this one
    // state object. The item lists differ (portrait puts the image first), so the same index
    // points to different content in the two layouts.
    val lazyListState = rememberLazyListState()
    // innerPadding is not applied to either body, so the image and the list start under the
    // transparent top bar.
    Scaffold(
        modifier = if (enableScroll) Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
        else Modifier,
        topBar = {
            TopAppBar(title = {},
                navigationIcon = {
                    CommonMaskButton(
                        onClick = {
                            "recipedetail_back_click".send()
                            onBackClicked()
                        },
                        iconRes = R.drawable.icon_plan_detail_back,
                        modifier = Modifier.padding(top = 12.w)
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent,
                    scrolledContainerColor = if (orientationIsLand.value) Color.Transparent
                        else surfaceContainerHighest.copy(alpha = 0.99f)
                ),
                //根据横竖屏是否执行滚动效果
                scrollBehavior = if (enableScroll) topAppBarScrollBehavior else null
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { innerPadding ->
        val hasRead = remember { selectedMealPlan.value?.hasRead == true }
        // Like hasRead above, this flag is computed only on the first composition of the content,
        // because remember has no keys. A later change to the selected plan leaves both flags
        // unchanged. Together they decide the button: only hasRead=false with isToday=true gives
        // "Done" and records the meal; every other pair gives "Back to plan".
        val isToday = remember { selectedMealPlan.value?.date?.isSameDay(Date()) == true }
        // Landscape splits the width into two equal halves. Portrait stacks everything in one
        // scrolling list with the button overlaid.
        if (orientationIsLand.value) {
            // Both children carry weight(1f). When the recipe is null, only the right pane is
            // composed and it takes the whole row width.
            Row(modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Read directly rather than remembered, so the left pane follows changes to the
                // selected plan.
                val recipeEntity = selectedMealPlan.value?.recipe
                recipeEntity?.let {
                    //左侧图片
                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart) {
                        // Crop fills the half-height pane at any aspect ratio. The mask and the
                        // title that follow are drawn on top of it in declaration order.
                        GlideImage(model = recipeEntity.imageUrl,
                            contentDescription = "Meal Image",
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )
                        // A bottom-aligned mask tinted with surfaceContainerHigh, stretched across
                        // the full width, gives the white title below a backdrop against bright
                        // photos.
                        androidx.compose.foundation.Image(
                            painter = R.drawable.icon_meal_detail_bg_mask.pr,
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                            colorFilter = ColorFilter.tint(color = surfaceContainerHigh),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                        )
                        // navigationBarsPadding lifts the title above the navigation bar, because
                        // in landscape the photo reaches the bottom edge of the screen.
                        PoppinsText(
                            recipeEntity.name,
                            modifier = Modifier
                                .navigationBarsPadding()
                                .fillMaxWidth()
                                .align(Alignment.BottomStart)
                                .padding(horizontal = 20.w, vertical = 12.w),
                            fontSize = 26.fs,
                            maxLines = 3,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 34.fs
                        )
                    }
                }
                //右侧滚动内容
                Box(modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart) {
                    // The 100.w bottom padding lets the last item scroll up clear of the
                    // DoneButton, which is drawn over the list in the same Box.
                    LazyColumn(modifier = Modifier
                        .fillMaxSize(),
                        state = lazyListState,
                        contentPadding = PaddingValues(bottom = 100.w)
                    ) {
                        // Without a recipe the list has no items, and only the DoneButton shows in
                        // this pane.
                        selectedMealPlan.value?.recipe?.let {
                            item {
                                // The 24.w top padding stands in for the header image that sits
                                // above the tiles in portrait.
                                MenuDetailView(
                                    it.nutrients,
                                    it.cookingTime,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(top = 24.w, bottom = 24.w)
                                        .padding(horizontal = 20.w)
                                )
                            }
                            // Empty ingredient or step lists drop their whole section, header
                            // included, rather than showing an empty card.
                            if (it.ingredients.isNotEmpty()) {
                                item {
                                    IngredientsView(
                                        it.ingredients,
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = 24.w)
                                            .padding(horizontal = 20.w)
                                    )
                                }
                            }
                            if (it.steps.isNotEmpty()) {
                                // Steps List
                                item {
                                    MealStepView(
                                        it.steps,
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 20.w))
                                }
                            }
                        }
                    }
                    // Declared after the LazyColumn, so it draws on top, pinned to the bottom of
                    // the right pane. The side effect only runs for an unread plan dated today,
                    // which keeps the same meal from being added again from this screen once it
                    // has been recorded.
                    DoneButton(Modifier.fillMaxWidth().align(Alignment.BottomCenter), hasRead || !isToday,
                        onClick = {
                            if (!hasRead && isToday) {
                                "recipedetail_done_click".send()
                                // toHasReadMeal may return null, in which case nothing is recorded
                                // but the screen still closes.
                                selectedMealPlan.value?.toHasReadMeal()?.let {
                                    MealDataManager.addHasReadMeal(it)
                                }
                            }
                            onBackClicked()
                        })
                }
            }
        } else {
            // The button is the second child of this Box, so it floats over the list instead of
            // scrolling with it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Same bottom padding as the landscape list, for the same overlaid button.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 100.w)
                ) {
                    // The image header, tiles, ingredients and steps are all emitted only when a
                    // recipe is present; with none the list is empty.
                    selectedMealPlan.value?.recipe?.let { recipeEntity ->
                        item {
                            // aspectRatio(1f) makes the header a square as wide as the screen, so
                            // its height follows the device width.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                GlideImage(
                                    model = recipeEntity.imageUrl,
                                    contentDescription = "Meal Image",
                                    modifier = Modifier.matchParentSize(),
                                    contentScale = ContentScale.Crop
                                )
                                androidx.compose.foundation.Image(
                                    painter = R.drawable.icon_meal_detail_bg_mask.pr,
                                    contentDescription = null,
                                    contentScale = ContentScale.FillWidth,
                                    colorFilter = ColorFilter.tint(color = surfaceContainerHigh),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomCenter),
                                )
                                PoppinsText(
                                    recipeEntity.name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomStart)
                                        .padding(horizontal = 20.w, vertical = 12.w),
                                    fontSize = 26.fs,
                                    maxLines = 3,
                                    fontWeight = FontWeight.Bold,
                                    color = Color.White,
                                    overflow = TextOverflow.Ellipsis,
                                    lineHeight = 34.fs
                                )
                            }
                        }
                        // There is no top padding here, unlike landscape, because the image item
                        // sits directly above.
                        item {
                            // Receives the raw nutrients and the cooking-time text; MenuDetailView
                            // decides whether a Cook tile is added.
                            MenuDetailView(
                                recipeEntity.nutrients,
                                recipeEntity.cookingTime,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.w)
                                    .padding(horizontal = 20.w)
                            )
                        }
                        if (recipeEntity.ingredients.isNotEmpty()) {
                            item {
                                IngredientsView(
                                    recipeEntity.ingredients,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 24.w)
                                        .padding(horizontal = 20.w)
                                )
                            }
                        }
                        if (recipeEntity.steps.isNotEmpty()) {
                            // Steps List
                            item {
                                MealStepView(
                                    recipeEntity.steps,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.w)
                                )
                            }
                        }
                    }
                }
                // Same rule as the landscape button: the label, the color and the recording step
                // depend on hasRead and isToday captured on the first composition.
                DoneButton(Modifier.fillMaxWidth().align(Alignment.BottomCenter), hasRead || !isToday,
                    onClick = {
                        if (!hasRead  && isToday) {
                            "recipedetail_done_click".send()
                            selectedMealPlan.value?.toHasReadMeal()?.let {
                                MealDataManager.addHasReadMeal(it)
                            }
                        }
                        onBackClicked()
                    },
                )
            }
        }
    }
}

/**
 * backToPlan only switches the look: outlineVariant with "Back to plan" when true, primary with
 * "Done" when false. The click handler is the caller's and is used unchanged in both cases.
 */
@Composable
private fun DoneButton(modifier: Modifier, backToPlan: Boolean, onClick: () -> Unit) {
    // The paddings come before the height, so the 56.w height is measured inside the side, bottom
    // and navigation-bar insets and the button sits above the gesture area.
    TextButton(onClick = onClick, modifier = modifier
        .padding(horizontal = 20.w)
        .padding(bottom = 22.w)
        .navigationBarsPadding()
        .height(56.w),
        shape = RoundedCornerShape(20.w),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (backToPlan) MaterialTheme.colorScheme.outlineVariant else primary
        )) {
        PoppinsText(if (backToPlan) "Back to plan" else "Done", fontSize = 20.fs,
            fontWeight = FontWeight.W700,
            letterSpacing = 0.2.fs,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 28.fs
        )
    }
}

/**
 * Shows one equal-width tile per nutrient, plus an optional Cook tile parsed from the cooking-time
 * text. Each amount is rounded to a whole number for display, e.g. 332.33 shows as 332 and 9.95
 * shows as 10.
 */
@Composable
private fun MenuDetailView(
    list: List<Nutrient>,
    cookingTime: String?,
    modifier: Modifier = Modifier
) {
    // remember has no keys, so the list is built once from the first arguments. Later changes to
    // list or cookingTime do not rebuild it while this composable stays in composition.
    val nutrientList = remember {
        val nutrients = list.toMutableList()
        // The Cook tile is added only when there are at least two nutrients and the cooking time
        // is non-empty. With a single nutrient no Cook tile appears.
        if (list.size > 1 && cookingTime.isNullOrEmpty().not()) {
            val splitCookingTime = cookingTime?.split(" ")
            // Only text that splits on spaces into exactly two parts qualifies. "30 Mins" gives
            // ["30", "Mins"]; "1 hr 30 mins" gives four parts and adds no tile.
            if (splitCookingTime?.size == 2) {
                // Inserted at index 1, so four nutrients Calories, Carbs, Protein, Fat become
                // Calories, Cook, Carbs, Protein, Fat.
                nutrients.add(1, Nutrient().apply {
                    name = "Cook"
                    // A non-numeric first part such as "about Mins" falls back to an amount of 1.0
                    // instead of failing.
                    amount = splitCookingTime.first().toDoubleOrNull() ?: 1.0
                    unit = splitCookingTime[1]
                })
            }
        }
        nutrients
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.w),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on every tile splits the row evenly, so five tiles are each about a fifth of
        // the width minus the 4.w gaps.
        nutrientList.forEach { nutrientEntity ->
            NutrientItem(
                nutrientEntity.name,
                nutrientEntity.amount.roundToInt().toString(),
                nutrientEntity.unit,
                nutrientIconMap[nutrientEntity.name] ?: R.drawable.icon_meal_detail_calorie,
                Modifier
                    .weight(1f)
                    .padding(vertical = 12.w)
            )
        }
    }
}

/**
 * Draws one rounded tile with the icon, the name, the already-formatted value and the unit,
 * stacked and centered. The name also serves as the icon's content description.
 */
@Composable
private fun NutrientItem(title: String, value: String, unit: String, @DrawableRes iconRes: Int, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.w),
        color = Color.CFFFEF1F1
    ) {
        // The vertical padding here adds to the 12.w the caller puts outside the Surface, so it
        // spaces the content inside the tile.
        Column(
            modifier = Modifier.padding(vertical = 12.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier
                    .size(42.w)
                    .aspectRatio(1f)
            )
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 12.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.8.fs,
                lineHeight = 16.fs
            )

            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                lineHeight = 28.fs
            )

            Text(
                text = unit,
                color = MaterialTheme.colorScheme.outline,
                fontSize = 12.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.8.fs,
                lineHeight = 16.fs
            )
        }
    }
}

/**
 * Shows an "Ingredients" header above one rounded card that lists every ingredient in the given
 * order, one row each. The caller skips this view when the list is empty.
 */
@Composable
private fun IngredientsView(ingredients: List<Ingredient>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Ingredients",
            color = MaterialTheme.colorScheme.outline,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.6.fs,
            lineHeight = 22.fs,
            modifier = Modifier.padding(vertical = 12.w)
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFFFEF1F1,
            shape = RoundedCornerShape(12.w)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row pairs the name with the preformatted amountAndUnit text, e.g.
                // "Broccoli, chopped" with "45 g".
                ingredients.forEach { ingredient ->
                    IngredientRow(ingredient.name, ingredient.amountAndUnit)
                }
            }
        }
    }
}

/**
 * Lays out an ingredient name on the left and its amount on the right. The amount is capped at
 * half the row's content width so a long amount cannot push the name out.
 */
@Composable
private fun IngredientRow(name: String, amount: String) {
    val density = LocalDensity.current
    // Width cap in pixels. It holds 100 only until the first size report, after which it holds
    // half the measured width and the row recomposes with the real cap.
    var rowWidth by remember {
        mutableIntStateOf(100)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.w, vertical = 16.w)
            .onSizeChanged {
                // onSizeChanged comes after the padding, so it sees the width inside the 12.w side
                // padding. A 600px content width gives a 300px cap, which is 150dp at density 2.0.
                rowWidth = it.width / 2
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(end = 20.w),
            color = Color.CFF524344,
            fontSize = 16.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.4.fs,
            lineHeight = 24.fs
        )
        // The amount has no weight, so Row measures it first, up to the cap. The weighted name
        // then takes whatever width is left, minus its 20.w end padding.
        PoppinsText(
            text = amount,
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(max = with(density) { rowWidth.toDp() }),
            color = Color.CFF524344,
            fontSize = 16.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.4.fs,
            lineHeight = 24.fs
        )
    }
}

/**
 * Shows a "How to do" header and a rounded card with one numbered row per step, starting at 1. The
 * caller skips this view when there are no steps.
 */
@Composable
private fun MealStepView(steps: List<String>, modifier: Modifier = Modifier) {
    // This is the last section in both lists, so the navigation-bar padding and the 30.w bottom
    // gap keep the final step clear of the system bar.
    Column(
        modifier = modifier.navigationBarsPadding().padding(bottom = 30.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "How to do",
            color = MaterialTheme.colorScheme.outline,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.6.fs,
            lineHeight = 22.fs,
            modifier = Modifier.padding(vertical = 12.w)
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFFFEF1F1,
            shape = RoundedCornerShape(12.w)
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.w),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // forEachIndexed is zero-based, so index + 1 gives the visible step number, e.g.
                // the first entry shows 1.
                steps.forEachIndexed { index, step ->
                    StepRow(index + 1, step)
                }
            }
        }
    }
}

/**
 * Places a 22.w primary-colored circle holding the step number next to the description text. The
 * text takes the remaining width and wraps, and the circle stays at the top of the row.
 */
@Composable
private fun StepRow(stepNumber: Int, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.w, vertical = 12.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Step Number Indicator
        Box(
            modifier = Modifier
                .size(22.w)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center
        ) {
            // Uses interpolation to turn the Int into text; numbers with two or more digits have
            // to fit inside the fixed 22.w circle.
            Text(
                text = "$stepNumber",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.fs,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                letterSpacing = 0.6.fs,
                lineHeight = 22.fs
            )
        }
        // Fixed gap between the number badge and the description. The description's weight(1f)
        // takes whatever width remains after the badge and this gap.
        Spacer(modifier = Modifier.width(12.w))
        // Step Description
        Text(
            text = description,
            color = Color.CFF524344,
            fontSize = 16.fs,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.4.fs,
            lineHeight = 24.fs,
            modifier = Modifier
                .weight(1f)
        )
    }
}

/**
 * Renders the screen in the IDE preview with a full sample breakfast recipe provided through
 * LocalSelectedMealPlan.
 */
@Preview(
    name = "Screen", group = "Screen",
    apiLevel = 33
)
@Composable
private fun MealDetailScreenPreview() {
    // Pushes the preview context into AppContext before the theme and the screen compose.
    AppContext.pushContext(LocalContext.current)
    // The wrapper is built with a recipe, 1, the current Date() and BREAKFAST. The state is handed
    // straight to LocalSelectedMealPlan below, standing in for the app's selected plan.
    val selectedMealPlan = remember { mutableStateOf<RecipeWrapper?>(RecipeWrapper(Recipe().apply {
        name = "Broccoli and Spinach Frittata"
        mealType = MealType.BREAKFAST
        imageUrl = "https://cdn.example/media/recipe_1201/1.jpg"
        cookingTime = "30 Mins"
        // Four nutrients together with the "30 Mins" cooking time trigger the Cook insertion, so
        // the preview shows five tiles.
        nutrients = mutableListOf(
            Nutrient().apply {
                name = "Calories"
                amount = 332.33
                unit = "kcal"
            },
            Nutrient().apply {
                name = "Carbs"
                amount = 9.95
                unit = "g"
            },
            Nutrient().apply {
                name = "Protein"
                amount = 18.91
                unit = "g"
            },
            Nutrient().apply {
                name = "Fat"
                amount = 23.88
                unit = "g"
            }
        )
        // amountAndUnit is free text, which is what IngredientRow shows on the right, e.g. "½
        // teaspoon" or "dash of".
        ingredients = mutableListOf(
            Ingredient().apply {
                name = "Eggs"
                amountAndUnit = "2"
            },
            Ingredient().apply {
                name = "Unsweetened/unflavored plant milk"
                amountAndUnit = "60 ml"
            },
            Ingredient().apply {
                name = "Fresh /dried thyme"
                amountAndUnit = "½ teaspoon"
            },
            Ingredient().apply {
                name = "Sea salt and freshly ground pepper"
                amountAndUnit = "dash of"
            },
            Ingredient().apply {
                name = "Extra-virgin olive oil"
                amountAndUnit = "1 tablespoon"
            },
            Ingredient().apply {
                name = "Garlic clove, minced"
                amountAndUnit = "1"
            },
            Ingredient().apply {
                name = "Onion, diced"
                amountAndUnit = "¼"
            },
            Ingredient().apply {
                name = "Broccoli, chopped"
                amountAndUnit = "45 g"
            },
            Ingredient().apply {
                name = "Spinach"
                amountAndUnit = "30 g"
            },
            Ingredient().apply {
                name = "Grated cheddar cheese"
                amountAndUnit = "1 tablespoon"
            }
        )
        // The steps already carry their own "1." style prefixes, and StepRow shows its own badge
        // numbers next to them.
        steps = mutableListOf(
            "1.Preheat the oven to 400ºF (200ºC).",
            "2.In a medium bowl, combine eggs, milk, thyme, salt, and pepper. Whisk until combined, and set the mixture aside.",
            "3.Heat a cast-iron skillet over medium heat, adding the olive oil. Add garlic and onion and sauté for about 5 minutes or translucent.",
            "4.Add broccoli sauté for another 5 minutes. Then add spinach and sauté just until spinach starts wilting.",
            "5.Sprinkle cheddar cheese over the mixture. Once the cheese starts melting, pour the egg mixture over the broccoli mixture, and cook just until the sides start setting.",
            "6.Put the skillet in the oven and bake for 20 minutes."
        )
        // The screen reads only name, imageUrl, cookingTime, nutrients, ingredients and steps from
        // the recipe, so these structured entries do not change what the preview draws.
        washedIngredients = mutableListOf(
            WashedIngredient().apply {
                name = "Eggs"
                amount = 2.0
                unit = "pieces"
                ingredientType = IngredientType.DAIRY_AND_EGGS
            },
            WashedIngredient().apply {
                name = "Unsweetened/unflavored plant milk"
                amount = 60.0
                unit = "milliliters"
                ingredientType = IngredientType.DRINKS
            },
            WashedIngredient().apply {
                name = "Fresh /dried thyme"
                amount = 0.5
                unit = "tsps"
                ingredientType = IngredientType.SEASONINGS_AND_DRESSING
            },
            WashedIngredient().apply {
                name = "Sea salt and freshly ground pepper"
                description = "dash of"
                ingredientType = IngredientType.SEASONINGS_AND_DRESSING
            },
            WashedIngredient().apply {
                name = "Extra-virgin olive oil"
                amount = 1.0
                unit = "tbsps"
                ingredientType = IngredientType.SEASONINGS_AND_DRESSING
            },
            WashedIngredient().apply {
                name = "Garlic clove, minced"
                amount = 1.0
                unit = "pieces"
                ingredientType = IngredientType.SEASONINGS_AND_DRESSING
            },
            WashedIngredient().apply {
                name = "Onion, diced"
                amount = 0.25
                unit = "pieces"
                ingredientType = IngredientType.FRUITS_AND_VEGETABLES
            },
            WashedIngredient().apply {
                name = "Broccoli, chopped"
                amount = 45.0
                unit = "grams"
                ingredientType = IngredientType.FRUITS_AND_VEGETABLES
            },
            WashedIngredient().apply {
                name = "Spinach"
                amount = 30.0
                unit = "grams"
                ingredientType = IngredientType.FRUITS_AND_VEGETABLES
            },
            WashedIngredient().apply {
                name = "Grated cheddar cheese"
                amount = 1.0
                unit = "tbsps"
                ingredientType = IngredientType.DAIRY_AND_EGGS
            }
        )
    }, 1, Date(), MealType.BREAKFAST)) }
    // The theme wraps the provider so the MaterialTheme colors read by the sections resolve. The
    // back callback is empty because the preview has nowhere to navigate.
    LazyFitTheme {
        CompositionLocalProvider(LocalSelectedMealPlan provides selectedMealPlan) {
            MealDetailScreen(
                onBackClicked = {

                }
            )
        }
    }
}
