/*
 * Keeps a process-wide, in-memory map from audio id to Audio, filled from workout plans, for later
 * lookup by id.
 */
package com.zaldanor.android.picturexx.util

import com.fenroro.generatedAPI.kotlinAPI.workout.Audio
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

object WorkoutAudioPool {
	// audioId, audio
	private val cachedAudioMap: MutableMap<Long, Audio> = mutableMapOf()
	fun fillAudios(workoutPlan: WorkoutPlan){
		// Days whose audios list is null are skipped.
		workoutPlan.workoutPlanDays.forEach { wd->
			wd.audios?.forEach {
				// A later audio with the same id replaces the earlier one, and entries are never
				// removed.
				cachedAudioMap[it.audioId] = it
			}
		}
	}

	fun getAudiosByIds(audioIds: List<Long>): List<Audio>{
		// Ids that are not cached are dropped, so the result can be shorter than the input; the
		// order of the input is kept.
		return audioIds.mapNotNull { cachedAudioMap[it] }
	}

	fun getAudioById(audioId: Long): Audio?{
		return cachedAudioMap[audioId]
	}
}
