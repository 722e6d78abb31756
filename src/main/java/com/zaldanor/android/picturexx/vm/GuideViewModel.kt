/*
 * Collects a user's guide answers for upload and prefetches workout action resources into local
 * storage. uploadGuideResult turns the answer fields and homeModelList into a JSON request body.
 * getWorkoutDashboard fetches the day 1 and day 2 plans and passes each action group to
 * addFilesToLoadMap, which queues the URLs whose local file is missing into loadFilesUrls.
 * downloadActionResource then downloads that queue one file at a time. It shares one URL-to-path
 * layout under actionPath with getActionResourcePath, so getWorkoutDashboard must set actionPath
 * first.
 */
package com.zaldanor.android.picturexx.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.picturexx.repository.GuideRepository
import com.zaldanor.android.picturexx.repository.GuideRequestBody
import com.zaldanor.android.picturexx.util.DownloadManager
import com.zaldanor.android.picturexx.util.DownloadStatus
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.guide.GuidanceResult
import com.fenroro.generatedAPI.kotlinAPI.guide.SaveAnswerV2Message
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.IOException

class GuideViewModel : BaseViewModel() {
    var age: Int? = null
    var tall: Double? = null
    var tallUnit: Unit = Unit.CM
    var weightUnit: Unit = Unit.KG
    var weightCurrent: Double? = null
    var weightIdeal: Double? = null
    var activityLevel: ActivityLevel? = null
    var goal: Goal? = null
    var sex: UserGender? = null
    var guideResult: GuidanceResult? = null

    var from = ""
    var defaultWeight: Double = 0.0
    var homeModelList = arrayListOf<SubscribeModule>(
            SubscribeModule.WORKOUT,
            SubscribeModule.MEALS,
            SubscribeModule.STEPS,
            SubscribeModule.WATER
    )

    /**
     * Unset answers stay null in the body, but both units always carry a value because they
     * default to CM and KG. Project values follow the order of homeModelList.
     */
    fun uploadGuideResult(): LiveData<Resource<SaveAnswerV2Message>> {
        val resultBody = GuideRequestBody()
        resultBody.age = age
        resultBody.height = tall
        resultBody.height_unit = tallUnit.value
        resultBody.current_weight = weightCurrent
        resultBody.target_weight = weightIdeal
        resultBody.weight_unit = weightUnit.value
        resultBody.activity_level = activityLevel?.value
        resultBody.goal = goal?.value
        resultBody.gender = sex?.value
        val projects= arrayListOf<Int>()
        homeModelList.forEach {
            projects.add(it.value)
        }
        resultBody.projects = projects
        return request(SaveAnswerV2Message::class.java, GuideRepository.saveAnswerV2(Gson().toJson(resultBody)))
    }


    private var actionPath:String?=null
    /**
     * Calling this with 1 covers days 1 and 2. Any other day goes straight to downloading after
     * its own plan. Errors are ignored, so a failed fetch neither moves on to the next day nor
     * starts downloads.
     */
    fun getWorkoutDashboard(context: Context,currentDay:Int){
        // Every local path is built from this, so it must be set before the existence checks and
        // downloads.
        actionPath= context.filesDir?.absolutePath
        requestSingle(
            executeApi = { GuideRepository.getWorkoutDashboard(currentDay) },
            success = {
                val actionGroup = it.workoutDashboard.planActionGroup
                addFilesToLoadMap(actionGroup)
                // after day 1, also fetch day 2 before downloading
                if (currentDay==1){
                    getWorkoutDashboard(context,currentDay+1)
                }else{
                    downloadActionResource()
                }
            },
            error = {}
        )
    }
    // urls of action resources not yet saved locally
    var loadFilesUrls=ArrayList<String>()
    /**
     * A URL is queued only when its mapped local file is missing. Dub and action URLs already in
     * the queue are skipped, so files that days 1 and 2 share are queued once.
     */
    private fun addFilesToLoadMap(actionData: ActionGroup){
        if (!File(getActionResourcePath(actionData.backgroundMusic)).exists()) {
            loadFilesUrls.add(actionData.backgroundMusic)
        }
        actionData.actionDubs.forEach{
            if (!File(getActionResourcePath(it.dubUrl)).exists()){
               if (!loadFilesUrls.contains(it.dubUrl)) loadFilesUrls.add(it.dubUrl)
            }
        }
        actionData.actionUrls.forEach{
            if (!File(getActionResourcePath(it.url)).exists()){
               if (!loadFilesUrls.contains(it.url)) loadFilesUrls.add(it.url)
            }
        }
    }

    /**
     * Each call downloads only loadFilesUrls[index]. The next index starts from the Done status,
     * so files arrive strictly in order and an Err ends the chain. The list is not cleared
     * afterwards.
     */
    fun downloadActionResource(index:Int =0){
        if (loadFilesUrls.size==0){
            return //there has no files to download
        }
        viewModelScope.launch {
            val split1 = loadFilesUrls[index].split("/")
            if (split1.size>=3) {
                val folderFile = File(
                    actionPath, "/" + split1[split1.size - 3].replace("%20","") + "/" + split1[split1.size - 2].replace("%20","") + ""
                )
                if (folderFile.exists().not()) {
                    folderFile.mkdirs()
                }
                // last segment is the file name with its extension
                val split2 = split1[split1.size-1].replace("%20","").let { listOf(it.substringBeforeLast("."), it.substringAfterLast(".", "")) }
                val file1 = File(folderFile, "/" + split2[0] + ".tmp")
                try {
                    file1.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                DownloadManager.download(loadFilesUrls[index], file1,split2[1]).collect(object :
                    FlowCollector<DownloadStatus>{
                    override suspend fun emit(value: DownloadStatus) {
                        when(value){
                            is DownloadStatus.Done->{
                                // download the next file in sequence
                                if (index!= loadFilesUrls.size-1){
                                    downloadActionResource(index+1)
                                }
                            }
                            is DownloadStatus.Err->{
                                Log.e("download err",value.t.message.toString())
                            }
                            else->{
                            }
                        }
                    }
                })
            }
        }
    }

    private fun getActionResourcePath(re: String): String {
        val split = re.split("/")
        // Uses the same last-three-segment layout as downloadActionResource but keeps the full
        // file name, so the example URL maps to actionPath/a/bc/d.mp3. Shorter URLs are appended
        // raw to actionPath.
        if (split.size<3) return "$actionPath/$re"
        val folderFile:String =
            "$actionPath/" + split[split.size - 3].replace("%20","") + "/" + split[split.size - 2].replace("%20","") + "/" + split[split.size - 1].replace("%20","")
        return folderFile
    }

}
