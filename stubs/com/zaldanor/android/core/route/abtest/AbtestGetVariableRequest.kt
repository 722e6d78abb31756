// Replaces the maker's A/B test variable request (com.zaldanor.android.core.route.abtest.AbtestGetVariableRequest), missing from the first commit.
package com.zaldanor.android.core.route.abtest

import com.zaldanor.android.core.route.RouteRequest

/**
 * The value of the A/B test variable key, or null when the user is in no test for it.
 */
class AbtestGetVariableRequest(val key: String) :
    RouteRequest<Int>(UrlAbtest.URL_GET_VARIABLE)
