/*
 * Keeps one user profile in memory and syncs it with the server through ProfileRepository.
 * getUserProfiles fetches it, and updateUserProfiles sends userProfile as it currently stands.
 * Each call returns LiveData of Resource from the inherited request.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

class ProfileViewModel:BaseViewModel(){

    /**
     * Starts empty; callers edit this instance before calling updateUserProfiles.
     */
    var userProfile: UserProfile = UserProfile()
    var lastWeightUnit: Unit?=null
    var isPassGuide = false

    fun getUserProfiles(): LiveData<Resource<GetUserProfilesMessage>>{
        return request(GetUserProfilesMessage::class.java, ProfileRepository.getUserProfiles())
    }

    fun updateUserProfiles(): LiveData<Resource<UpdateUserProfilesMessage>>{
        return request(UpdateUserProfilesMessage::class.java, ProfileRepository.updateUserProfiles(userProfile))
    }

}
