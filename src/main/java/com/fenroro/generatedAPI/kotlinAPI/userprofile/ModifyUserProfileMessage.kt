/*
 * Holds the request fields for the v3/userprofile/modify_user_profile endpoint and the profile
 * that comes back. Before the call, getParams turns the fields into a POST parameter map; enums
 * are sent as their value and null optional fields are left out. After the call, updateWithJson
 * reads "user_profile" into userProfile and stamps _response_at, so userProfile can only be read
 * once a response has been parsed. requestEquals compares only the request fields, while equals
 * and hashCode also take in userProfile and whether it is set.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WalkingLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * equals, hashCode and toString are written out below, so they replace the ones the data class
 * would generate. The generated copy() only takes the constructor fields, so a copy starts with
 * userProfile unset.
 */
data class ModifyUserProfileMessage (
	var languageCode: LanguageCode,
	var countryCode: String,
	var profileId: Long,
	var age: Int?,
	var gender: UserGender?,
	var injuryAreas: List<Int>?,
	var difficulty: Difficulty?,
	var workoutPlace: WorkoutPlace?,
	var currentWeight: Double?,
	var targetWeight: Double?,
	var weightUnit: Unit?,
	var goal: Goal?,
	var focusedAreas: List<Int>?,
	var abTests: List<AbTest>?,
	var previousPlan: PreviousPlan?,
	var workoutsLevel: WorkoutsLevel?,
	var walkingLevel: WalkingLevel?,
	var height: Double?,
	var heightUnit: Unit?,
) : APIBase() , APIDefinition, Serializable {

	companion object {
		/**
		 * Shared by every instance and returned unchanged by api().
		 */
		val api = "v3/userprofile/modify_user_profile"
	}
	
	override fun api(): String {
		return api
	}
	
	override fun methods(): Array<String> {
		// POST is the only method offered, so getParams always fills a POST body.
		return arrayOf("post")
	}
	
	override fun binaryResponse(): Boolean {
		return false
	}
	
	override fun forceHttps(): Boolean {
		return true
	}
	
	override fun needAuth(): Boolean {
		// Both needAuth and mustAuth return true, and forceHttps does too, so this request is
		// never sent without auth or over plain HTTP.
		return true
	}
	
	override fun mustAuth(): Boolean {
		return true
	}
	

	/**
	 * Set only by updateWithJson. Until then, reading it throws; equals and hashCode check whether
	 * it is set before reading it.
	 */
	lateinit var userProfile: UserProfile
    

	@Throws(ParameterCheckFailException::class)
	override fun updateWithJson(obj: JSONObject) {
		// A key that is present but holds JSON null counts as missing. When this throws,
		// userProfile stays unset and _response_at is not touched.
		if (!obj.has("user_profile") || obj.isNull("user_profile")) {
		    throw ParameterCheckFailException("user_profile is missing in api ModifyUserProfile")
		}

		var jsonNode451 = obj.get("user_profile")
		// An empty array stands for an empty object
		if (jsonNode451 is JSONArray && jsonNode451.length() == 0) {
			jsonNode451 = JSONObject()
		}
		// Any other non-object value, such as a non-empty array or a string, makes this cast throw
		// ClassCastException rather than ParameterCheckFailException.
		val jsonObj451 = jsonNode451 as JSONObject
		this.userProfile = UserProfile(jsonObj451)

		// The time is set only after UserProfile has been built, so a failed parse leaves the
		// previous timestamp.
		_response_at = Date()
	}
	
	@Throws(ParameterCheckFailException::class)
	override fun updateWithBinary(response: ByteArray) {
	    // binaryResponse() returns false, so this path always throws.
	    throw ParameterCheckFailException("this message does not have binary response")
	}
	
	override fun getParams(): Map<String, Any> {
		// The three required keys are always present. Each optional key is added only when its
		// field is non-null. Example: age = 30 with every other optional field null gives exactly
		// language_code, country_code, profile_id and age=30, with no gender key at all.
		val map = HashMap<String, Any>()

		// Enum fields go out as their value property, not the enum object.
		map.set("language_code", languageCode.value)

		map.set("country_code", countryCode)

		map.set("profile_id", profileId)

		if (age != null) {
			map.set("age", age!!)
			}

		if (gender != null) {
			map.set("gender", gender!!.value)
			}

		if (injuryAreas != null) {
			// Lists are put into the map as the same list object, and an empty list is still sent
			// because only null is skipped.
			map.set("injury_areas", injuryAreas!!)
			}

		if (difficulty != null) {
			map.set("difficulty", difficulty!!.value)
			}

		if (workoutPlace != null) {
			map.set("workout_place", workoutPlace!!.value)
			}

		if (currentWeight != null) {
			map.set("current_weight", currentWeight!!)
			}

		if (targetWeight != null) {
			map.set("target_weight", targetWeight!!)
			}

		if (weightUnit != null) {
			map.set("weight_unit", weightUnit!!.value)
			}

		if (goal != null) {
			map.set("goal", goal!!.value)
			}

		if (focusedAreas != null) {
			map.set("focused_areas", focusedAreas!!)
			}

		if (abTests != null) {
			// AbTest objects are converted by AbTest.getAbTestJsonArrayMap before being sent,
			// unlike the Int lists, which go in as they are.
			map.set("ab_tests", AbTest.getAbTestJsonArrayMap(abTests!!))
			}

		if (previousPlan != null) {
			map.set("previous_plan", previousPlan!!.value)
			}

		if (workoutsLevel != null) {
			map.set("workouts_level", workoutsLevel!!.value)
			}

		if (walkingLevel != null) {
			map.set("walking_level", walkingLevel!!.value)
			}

		if (height != null) {
			map.set("height", height!!)
			}

		if (heightUnit != null) {
			map.set("height_unit", heightUnit!!.value)
			}

		return map
	}
	
	override fun getFiles() : Map<String, File> {
		// The request has no file uploads, so a new empty map is returned on each call.
		return HashMap()
	}
	
	/**
	 * Compares all 19 constructor fields and ignores userProfile. Two requests built with the same
	 * arguments match here even after only one of them has received a response.
	 */
	override fun requestEquals(obj: Any?): Boolean {
	    if (obj == null) {
	        return false
	    }
	    
	    if(obj !is ModifyUserProfileMessage) {
	        return false
	    }
		    
	    val other = obj as ModifyUserProfileMessage
	    
		if (languageCode != other.languageCode) {
			return false
		}

		if (countryCode != other.countryCode) {
			return false
		}

		if (profileId != other.profileId) {
			return false
		}

		if (age != other.age) {
			return false
		}

		if (gender != other.gender) {
			return false
		}

		if (injuryAreas != other.injuryAreas) {
			return false
		}

		if (difficulty != other.difficulty) {
			return false
		}

		if (workoutPlace != other.workoutPlace) {
			return false
		}

		// The nullable Doubles are compared by IEEE 754 rules. So 0.0 equals -0.0, NaN is never
		// equal to NaN, and null equals only null.
		if (currentWeight != other.currentWeight) {
			return false
		}

		if (targetWeight != other.targetWeight) {
			return false
		}

		if (weightUnit != other.weightUnit) {
			return false
		}

		if (goal != other.goal) {
			return false
		}

		if (focusedAreas != other.focusedAreas) {
			return false
		}

		if (abTests != other.abTests) {
			return false
		}

		if (previousPlan != other.previousPlan) {
			return false
		}

		if (workoutsLevel != other.workoutsLevel) {
			return false
		}

		if (walkingLevel != other.walkingLevel) {
			return false
		}

		if (height != other.height) {
			return false
		}

		if (heightUnit != other.heightUnit) {
			return false
		}

		return true
	}

	/**
	 * Unlike requestEquals, this also compares userProfile, and whether it is set.
	 */
	override fun equals(obj: Any?) : Boolean {
		if (obj == null)
			return false
		if (obj !is ModifyUserProfileMessage)
			return false
			
		val other = obj as ModifyUserProfileMessage

		if (languageCode != other.languageCode) {
			return false
		}

		if (countryCode != other.countryCode) {
			return false
		}

		if (profileId != other.profileId) {
			return false
		}

		if (age != other.age) {
			return false
		}

		if (gender != other.gender) {
			return false
		}

		if (injuryAreas != other.injuryAreas) {
			return false
		}

		if (difficulty != other.difficulty) {
			return false
		}

		if (workoutPlace != other.workoutPlace) {
			return false
		}

		if (currentWeight != other.currentWeight) {
			return false
		}

		if (targetWeight != other.targetWeight) {
			return false
		}

		if (weightUnit != other.weightUnit) {
			return false
		}

		if (goal != other.goal) {
			return false
		}

		if (focusedAreas != other.focusedAreas) {
			return false
		}

		if (abTests != other.abTests) {
			return false
		}

		if (previousPlan != other.previousPlan) {
			return false
		}

		if (workoutsLevel != other.workoutsLevel) {
			return false
		}

		if (walkingLevel != other.walkingLevel) {
			return false
		}

		if (height != other.height) {
			return false
		}

		if (heightUnit != other.heightUnit) {
			return false
		}

		// If only one side has userProfile set, the two are unequal. If both are set,
		// UserProfile's equals decides. If neither is set, this check passes, and the lateinit
		// field is never read while unset.
		if (this::userProfile.isInitialized != other::userProfile.isInitialized ||
			(this::userProfile.isInitialized && userProfile != other.userProfile)) {
			return false
		}

		return true

	}
	
	override fun hashCode(): Int {
	    // Starting from the class hash keeps messages of other classes with the same values from
	    // sharing a hash. Each field then folds in with factor 31, and a null field adds 0.
	    var result = this.javaClass.hashCode()
	

	    result = 31 * result + languageCode.hashCode()

	    result = 31 * result + countryCode.hashCode()

	    result = 31 * result + profileId.hashCode()

	    result = 31 * result + (age?.hashCode() ?: 0)

	    result = 31 * result + (gender?.hashCode() ?: 0)

	    result = 31 * result + (injuryAreas?.hashCode() ?: 0)

	    result = 31 * result + (difficulty?.hashCode() ?: 0)

	    result = 31 * result + (workoutPlace?.hashCode() ?: 0)

	    result = 31 * result + (currentWeight?.hashCode() ?: 0)

	    result = 31 * result + (targetWeight?.hashCode() ?: 0)

	    result = 31 * result + (weightUnit?.hashCode() ?: 0)

	    result = 31 * result + (goal?.hashCode() ?: 0)

	    result = 31 * result + (focusedAreas?.hashCode() ?: 0)

	    result = 31 * result + (abTests?.hashCode() ?: 0)

	    result = 31 * result + (previousPlan?.hashCode() ?: 0)

	    result = 31 * result + (workoutsLevel?.hashCode() ?: 0)

	    result = 31 * result + (walkingLevel?.hashCode() ?: 0)

	    result = 31 * result + (height?.hashCode() ?: 0)

	    result = 31 * result + (heightUnit?.hashCode() ?: 0)

		// An unset userProfile adds 0 and is not read, matching the isInitialized check in equals.
		result = 31 * result + (if (this::userProfile.isInitialized) userProfile.hashCode() else 0)

	    
	    return result
	}
	
	override fun toString(): String {
		// userProfile is left out of the text, so this can be called before updateWithJson without
		// throwing. Null fields print as "null".
		val sb = StringBuilder()
		sb.append("ModifyUserProfileMessage(")
		sb.append("languageCode=").append(languageCode).append(", ")
		sb.append("countryCode=").append(countryCode).append(", ")
		sb.append("profileId=").append(profileId).append(", ")
		sb.append("age=").append(age).append(", ")
		sb.append("gender=").append(gender).append(", ")
		sb.append("injuryAreas=").append(injuryAreas).append(", ")
		sb.append("difficulty=").append(difficulty).append(", ")
		sb.append("workoutPlace=").append(workoutPlace).append(", ")
		sb.append("currentWeight=").append(currentWeight).append(", ")
		sb.append("targetWeight=").append(targetWeight).append(", ")
		sb.append("weightUnit=").append(weightUnit).append(", ")
		sb.append("goal=").append(goal).append(", ")
		sb.append("focusedAreas=").append(focusedAreas).append(", ")
		sb.append("abTests=").append(abTests).append(", ")
		sb.append("previousPlan=").append(previousPlan).append(", ")
		sb.append("workoutsLevel=").append(workoutsLevel).append(", ")
		sb.append("walkingLevel=").append(walkingLevel).append(", ")
		sb.append("height=").append(height).append(", ")
		sb.append("heightUnit=").append(heightUnit)
		sb.append(")")
		return sb.toString()
	}
	

	
}
