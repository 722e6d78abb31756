/*
 * Holds the widget's composable lambdas as fields of one internal object, so each lambda is
 * created once and then shared. Two of them nest others. The row lambda 649424606 centers the logo
 * lambda in a weighted Box and follows it with a 64 dp play button. The full-size Row lambda
 * 897486660 paints a tinted corner background and passes its contents to the row-scoped
 * LargeEmptyContent lambda. Three lambdas are empty and draw nothing.
 */
package com.zaldanor.android.picturexx.glance.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size

import com.zaldanor.android.picturexx.business.R

internal object ComposableSingletons {

	// region: Lambdas 649424606
	internal val lambda649424606: @Composable RowScope.() -> Unit =
		{
		    val context = LocalContext.current
		    Box(
		        modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
		        contentAlignment = Alignment.Center
		    ) {
		    
			    // The logo is a fixed 52 by 18 dp cropped image. It is centered because
			    // defaultWeight gives this Box all the row width left after the unweighted 64 dp
			    // play button.
			    lambda2050455044()
		    }
		    PlayButton(
		        context,
		        64.dp,
		        64.dp
		    )
		}
	// endregion

	// region: Lambdas 1738776229
	internal val lambda1738776229: @Composable (() -> Unit) =
		{
		}
	// endregion

	// region: Lambdas 897486660
	internal val lambda897486660: @Composable (() -> Unit) =
		{
		    Row(modifier = GlanceModifier.fillMaxSize().background(
		        imageProvider = ImageProvider(resId = R.drawable.widget_component_corner),
		        colorFilter = ColorFilter.tint(colorProvider = GlanceTheme.colors.onPrimary),
		    )) {
	    
			    // Runs inside the Row block, so the Row's scope becomes the receiver that reaches
			    // LargeEmptyContent as row. The corner drawable behind it is tinted with the
			    // theme's onPrimary color.
			    lambda851061792()
		    }
		}
	// endregion

	// region: Lambdas 180506745
	internal val lambda180506745: @Composable (() -> Unit) =
		{
		}
	// endregion

	// region: Lambdas 2050455044
	internal val lambda2050455044: @Composable (() -> Unit) =
		{
		    Image(
		        provider = ImageProvider(resId = R.drawable.icon_widget_logo),
		        contentDescription = null,
		        modifier = GlanceModifier.size(width = 52.dp, height = 18.dp),
		        contentScale = ContentScale.Crop
		    )
		}
	// endregion

	// region: Lambdas 456002399
	internal val lambda456002399: @Composable (() -> Unit) =
		{
		}
	// endregion

	// region: Lambdas 1864677148
	internal val lambda1864677148: @Composable (() -> Unit) =
		{
		    MediumEmptyContent()
		}
	// endregion

	// region: Lambdas 851061792
	internal val lambda851061792: @Composable (RowScope.() -> Unit) =
		{
		    LargeEmptyContent(
		        row = this,
		    )
		}
	// endregion

}
