package com.zaldanor.base.routers

import androidx.fragment.app.FragmentManager
import com.zaldanor.android.core.route.RouteRequest

/**
 * Shows the rating dialog in fragmentManager.
 */
class OpenRequestRatingDialogRequest(val fragmentManager: FragmentManager) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_REQUEST_RATING_DIALOG)
