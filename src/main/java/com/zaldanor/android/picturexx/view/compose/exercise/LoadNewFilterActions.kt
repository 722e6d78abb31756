/*
 * Returns the raw filter-action response without touching any UI state.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import com.zaldanor.android.picturexx.repository.PlanRepository

suspend fun loadNewFilterActions() = PlanRepository.fetchAllFilterActions()
