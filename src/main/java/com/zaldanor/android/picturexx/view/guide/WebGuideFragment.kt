/*
 * Shows an HTML survey from a locally unpacked zip in a WebView and passes the page's JavaScript
 * messages into the shared view model and persisted settings. doCreateView configures the WebView,
 * registers SurveyInterface under the name "App", and then calls downloadAndUnzip. That method
 * uses the zip in assets when no remote URL is configured or when the URL's file name matches the
 * bundled one. Otherwise it reuses or downloads a zip in the app's external downloads folder.
 * Either way, unZipAssets or unZip unpacks it and index.html is loaded from the unpacked folder.
 * The page calls App.sendMessage with a JSON object whose "action" selects finishing, replaying or
 * saving answers, logging events, or uploading the profile.
 */
package com.zaldanor.android.picturexx.view.guide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleAdd
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWebGuideBinding
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.DownloadManager
import com.zaldanor.android.picturexx.util.DownloadStatus
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.android.picturexx.vm.WebGuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.FileUtils
import com.zaldanor.utils.ui.ViewUtils
import com.google.gson.JsonParser
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WebGuideFragment : BaseFragment<FragmentWebGuideBinding>() {

    /**
     * The view model is scoped to the host activity. Answers written here by updateHistory
     * therefore live on that shared instance, and updateProfile uploads from the same object.
     */
    val vm: WebGuideViewModel by activityViewModels()

    inner class SurveyInterface {
        @JavascriptInterface
        fun sendMessage(data: String?) {
            // WebView delivers JavaScript interface calls on its own background thread, not the
            // main thread, and this log line prints which thread was used.
            LogUtils.e("mjTest js sendMessage $data ${Thread.currentThread()} ${Thread.currentThread() == Looper.getMainLooper().getThread()}")
            // A null message from the page is ignored without any reply.
            data ?: return
            // The work is moved to the main thread because binding and WebView.loadUrl must be
            // used on the UI thread. The coroutine belongs to the fragment's lifecycle, so
            // messages that arrive after the view is destroyed do not run.
            lifecycleScope.launch(Dispatchers.Main) {
                val js = JSONObject(data)
                // Messages without an "action" key are ignored, as are unknown actions (the empty
                // else branch).
                if (!js.has("action")) {
                    return@launch
                }
                val action = js.optString("action")
                when (action) {
                    "surveyComplete" -> {
                        // Opens the main screen, records that the guide was completed, and
                        // finishes the host activity so that Back does not return to the survey.
                        startActivity(Intent(activity, MainActivity::class.java))
                        PersistData.set("web_guide_complete", true)
                        activity?.finish()
                    }
                    "getHistory" -> {
                        // Reads the raw JSON text that the updateHistory branch saved under the
                        // same key.
                        val sh = PersistData.get("web_guide_history", "").toString()
                        LogUtils.e("mjTest ACTION_GET_HISTORY $sh")
                        // The history text is placed unquoted as the call's argument. A stored
                        // {"contentMap":{...}} therefore arrives in page script as an object
                        // literal: javascript:getHistoryCallback({"contentMap":{...}}).
                        val url = "javascript:getHistoryCallback($sh)"
                        LogUtils.e("mjTest ACTION_GET_HISTORY url = $url")
                        binding.wvGuide.loadUrl(url)
                    }
                    "logEvent" -> {
                        // Expected shape is
                        // {"action":"logEvent","parameter":{"eventName":"x","parameters":"{\"k\":\"v\"}"}}.
                        // If eventName or parameters is missing, nothing is logged.
                        try {
                            if (js.has("parameter")) {
                                val p = js.getJSONObject("parameter")
                                if (p.has("eventName")) {
                                    val eventName = p.getString("eventName")
                                    if (p.has("parameters")) {
                                        // parameters is read as text with getString and then
                                        // parsed again as a JSON object. It may therefore be sent
                                        // either as a nested object or as a string containing
                                        // JSON.
                                        val ps = p.getString("parameters")
                                        val ps1 = JSONObject(ps)
                                        val bd = logEventBundleOf()
                                        // Every value is turned into text with optString, so
                                        // {"step":3} is added to the bundle as the pair step to
                                        // "3".
                                        ps1.keys().forEach {
                                            logEventBundleAdd(bd, it to ps1.optString(it))
                                        }
                                        LogEventRequest(eventName, bd).post()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any parse or logging error is swallowed. The stack trace is printed
                            // only in debug mode.
                            if (AppContext.isDebugMode) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }
                    }
                    "updateProfile" -> {
                        //调用服务端接口
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The upload runs on the IO dispatcher and is not awaited. It sends
                            // whatever the vm fields hold from earlier updateHistory messages.
                            vm.uploadGuideResult()
                        }
                    }
                    "updateHistory" -> {
                        // Saves the page's answers for later replay and copies the recognised
                        // answers into the view model.
                        try {
                            if (js.has("parameter")) {
                                val parameter = js.getJSONObject("parameter")
                                if (parameter.has("parameters")) {
                                    val ps = parameter.getString("parameters")
                                    // Gson re-serialises the "parameters" element. A nested object
                                    // is stored as object JSON, and a string value is stored as a
                                    // quoted JSON string. In both cases getHistory later passes
                                    // back a valid JavaScript literal.
                                    val json =
                                        JsonParser().parse(js.getJSONObject("parameter").toString())
                                            .asJsonObject.get("parameters").toString()
                                    PersistData.set("web_guide_history", json)
                                    // ps1 is parsed from the getString text, so contentMap is
                                    // found whether parameters came as an object or as a string
                                    // containing JSON.
                                    val ps1 = JSONObject(ps)
                                    // Each contentMap entry is an object with a "name" holding the
                                    // answer and, for measures, a "type" unit code. Entries that
                                    // are absent leave the matching vm field unchanged.
                                    if (ps1.has("contentMap")) {
                                        val c = ps1.getJSONObject("contentMap")
                                        val height = c.optJSONObject("height")
                                        height?.let {
                                            val name = it.optString("name")
                                            // The answer must be numeric text. "170.5" sets height
                                            // to 170.5, while "tall" leaves it unchanged.
                                            val heightCM = name.toDoubleOrNull()
                                            heightCM?.let {
                                                vm.height = heightCM
                                            }
                                            val type = it.optString("type")
                                            //type 为1
                                            //则高度单位为cm
                                            val heightUnit = type.toIntOrNull()
                                            heightUnit?.let {
                                                if (it == 1) {
                                                    vm.heightUnit = Unit.CM
                                                } else {
                                                    vm.heightUnit = Unit.INCH
                                                }
                                            }
                                        }
                                        // Current weight follows the same rules as height: the
                                        // number comes from "name", type 1 means KG, and any other
                                        // integer means LBS.
                                        val weight = c.optJSONObject("weight")
                                        weight?.let {
                                            val name = it.optString("name")
                                            val weightKG = name.toDoubleOrNull()
                                            weightKG?.let {
                                                vm.weight = weightKG
                                            }
                                            val type = it.optString("type")
                                            //type 为1
                                            //则重量单位为kg
                                            val weightUnit = type.toIntOrNull()
                                            weightUnit?.let {
                                                if (it == 1) {
                                                    vm.weightUnit = Unit.KG
                                                } else {
                                                    vm.weightUnit = Unit.LBS
                                                }
                                            }
                                        }
                                        // weight_2 sets the target weight, and its unit code then
                                        // governs vm.weightUnit. Current weight is parsed earlier
                                        // in the same message, so its unit can be overridden here.
                                        val weight2 = c.optJSONObject("weight_2")
                                        weight2?.let {
                                            val name = it.optString("name")
                                            val weightKG = name.toDoubleOrNull()
                                            weightKG?.let {
                                                vm.targetWeight = weightKG
                                            }
                                            val type = it.optString("type")
                                            val weightUnit = type.toIntOrNull()
                                            weightUnit?.let {
                                                val unit = if (it == 1) {
                                                    Unit.KG
                                                } else {
                                                    Unit.LBS
                                                }
                                                // If the target's unit differs, the current weight
                                                // is converted into that unit so both weights share
                                                // one unit. Example: weight type 1 (KG) followed by
                                                // weight_2 type 2 switches weightUnit to LBS and
                                                // passes weight through weightUnitTransform.
                                                if (unit != vm.weightUnit) {
                                                    vm.weightUnit = unit
                                                    vm.weight = UserProfilesUtils.weightUnitTransform(
                                                        vm.weight,
                                                        unit
                                                    )
                                                } else {
                                                    vm.weightUnit = unit
                                                }
                                            }
                                        }
                                        val age = c.optJSONObject("age")
                                        age?.let {
                                            val name = it.optString("name")
                                            // Age must be whole-number text. "30" is accepted, but
                                            // "30.5" or "" leaves vm.age unchanged.
                                            val ageYears = name.toIntOrNull()
                                            ageYears?.let {
                                                vm.age = ageYears
                                            }
                                        }
                                        val activeLeval = c.optJSONObject("active_level")
                                        activeLeval?.let {
                                            val name = it.optString("name")
                                            // Matching ignores case, and unrecognised text falls
                                            // back to the convertActive default.
                                            vm.activityLevel = convertActive(name)
                                        }
                                        val mainGoal = c.optJSONObject("main_goal")
                                        mainGoal?.let {
                                            val name = it.optString("name")
                                            vm.goal = convertGoal(name)
                                        }
                                        val gender = c.optJSONObject("gender")
                                        gender?.let {
                                            val name = it.optString("name")
                                            vm.gender = convertGender(name)
                                        }
                                        // focus_area's "name" is a JSON array of labels. Items
                                        // that are not strings are skipped.
                                        val focusArea = c.optJSONObject("focus_area")
                                        val arr = focusArea?.optJSONArray("name")
                                        val len = arr?.length() ?: 0
                                        if (len > 0) {
                                            // The old selection is cleared only when the array has
                                            // items, so a missing or empty array keeps the
                                            // previous focused areas.
                                            vm.focusedAreas.clear()
                                            for (i in 0 until len) {
                                                val item = arr?.get(i)
                                                item?.let {
                                                    if (it is String) {
                                                        try {
                                                            // Each label is normalised by convertFocusName
                                                            // before FocusedArea.fromName. If one label throws,
                                                            // only that label is skipped and the others are
                                                            // still added.
                                                            vm.focusedAreas.add(
                                                                FocusedArea.fromName(
                                                                    convertFocusName(it)
                                                                )
                                                            )
                                                        } catch (e: Exception) {
                                                            if (AppContext.isDebugMode) {
                                                                LogUtils.e(
                                                                    Log.getStackTraceString(
                                                                        e
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Joins each area's value with joinToString's default
                                            // ", " separator, so two areas are stored as "a, b"
                                            // using their value text.
                                            val persistData = vm.focusedAreas.map {
                                                it.value
                                            }.joinToString {
                                                it.toString()
                                            }
                                            LogUtils.e("mjTest focus persist = $persistData")
                                            PersistData.set("user_profile_focus_area", persistData)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // An error stops processing of the remaining fields. The history saved
                            // earlier and any vm fields already set stay as they are.
                            if (AppContext.isDebugMode) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        // Matching ignores case, so "Arms" gives "ARMS". Any other label, such as "back" or "",
        // gives "FULL_BODY".
        fun convertFocusName(name: String): String {
            return when (name.lowercase()) {
                "arms" -> "ARMS"
                "butt" -> "BUTT"
                "legs" -> "LEGS"
                "belly" -> "BELLY"
                else -> "FULL_BODY"
            }
        }

        // Labels are compared in lower case. Unrecognised text maps to SEDENTARY, the same result
        // as "not active".
        fun convertActive(active: String): ActivityLevel {
            return when (active.lowercase()) {
                "not active" -> ActivityLevel.SEDENTARY
                "lightly active" -> ActivityLevel.LIGHTLY_ACTIVE
                "moderately active" -> ActivityLevel.MODERATELY_ACTIVE
                "highly active" -> ActivityLevel.VERY_ACTIVE
                else -> ActivityLevel.SEDENTARY
            }
        }

        // Labels are compared in lower case. Unrecognised text maps to LOSE_WEIGHT_FOR_GOOD.
        fun convertGoal(goal: String): Goal {
            return when (goal.lowercase()) {
                "get shaped" -> Goal.STAY_IN_SHAPE
                "lose weight" -> Goal.LOSE_WEIGHT_FOR_GOOD
                "keep fit" -> Goal.GAIN_WEIGHT
                else -> Goal.LOSE_WEIGHT_FOR_GOOD
            }
        }

        // Labels are compared in lower case. Anything other than male or female, including "",
        // maps to UNKNOWN.
        fun convertGender(gender: String): UserGender {
            return when (gender.lowercase()) {
                "male" -> UserGender.MALE
                "female" -> UserGender.FEMALE
                else -> UserGender.UNKNOWN
            }
        }
    }

    /**
     * File name of the zip under assets/guide. It is also compared with the last path segment of
     * the remote survey URL to decide whether that bundle must be fetched.
     */
    private val localWebGuideVersion = "survey_93fd51d3.zip"

    /**
     * Subfolder of the external downloads directory that holds downloaded zips and their unpacked
     * folders.
     */
    private val cache_dir = "webguide"

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_guide
    }

    override fun getLogPageName(): String {
        return "webguide"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The finish button starts hidden. If shown, its click opens the main screen and finishes
        // this fragment's host.
        binding.btnFinish.visibility = View.GONE
        binding.btnFinish.setOnClickListener {
            startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }

        val webSettings = binding.wvGuide.settings
        // JavaScript is needed both for the survey page and for the App bridge. File access is
        // needed because every page is loaded from an unpacked folder on disk.
        webSettings.javaScriptEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.defaultTextEncodingName = "utf-8"
        // 可以读取文件缓存(manifest生效)
        webSettings.allowFileAccess = true
        // 应用可以有数据库
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false
        // 启用H5本地存储
        webSettings.domStorageEnabled = true
        // 关闭缩放
        webSettings.setSupportZoom(false)
        webSettings.setAppCacheEnabled(false)
        // A fixed 100 percent text zoom keeps the page layout independent of the system font-size
        // setting.
        webSettings.setTextZoom(100)

        // 设置缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The interface is added before downloadAndUnzip issues loadUrl, because WebView exposes
        // added objects only to pages loaded after the call.
        binding.wvGuide.addJavascriptInterface(SurveyInterface(), "App")

        downloadAndUnzip()
        binding.wvGuide.webChromeClient = object : WebChromeClient() {

        }
        binding.wvGuide.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // post runs once the WebView has been laid out. Each finished page then receives
                // the status bar height and the screen height through setStatusBarHeight.
                binding.wvGuide.post {
                    val sbh = StatusBarUtil.getStatusBarHeight()
                    val sh = ViewUtils.getScreenHeight()
                    binding.wvGuide.loadUrl("javascript:setStatusBarHeight($sbh, $sh)")
                }
            }

            // Always returns true, so WebView never navigates on its own. file: URLs are reloaded
            // in this WebView, and any other scheme goes to an external app through ACTION_VIEW.
            // If no app can handle it, the link is only logged.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    if ("file".equals(it.url.scheme, ignoreCase = true)) {
                        binding.wvGuide.loadUrl(it.url.toString())
                    } else {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, it.url))
                        } catch (e: ActivityNotFoundException) {
                            LogUtils.e("ConvertWebCacheUtils", "no activity for ${it.url}")
                        }
                    }
                }
                return true
            }
        }
    }

    private fun downloadAndUnzip() {


        // If the config entry is missing or is not a String, the result is "", which selects the
        // bundled asset.
        val surveyUrlOnline = AppViewModel.instance.otherConfig["surveyWebUrl"] as? String ?: ""

        // With no remote URL, the asset zip is unpacked into webguide/<asset zip name>, a folder
        // that keeps the .zip suffix. Then index.html is loaded from it.
        if (surveyUrlOnline.isNullOrEmpty()) {
            context?.let {
                LogUtils.e("ConvertWebCacheUtils", "version same $localWebGuideVersion")

                val cacheDownloadFolderPath = it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "${File.separatorChar}"

                val unZipToPath = File(cacheDownloadFolderPath, "${cache_dir}${File.separatorChar}$localWebGuideVersion").absolutePath
                val success = unZipAssets(it, unZipToPath)
                // If unpacking fails, nothing is loaded.
                if (success) {
                    binding.wvGuide.loadUrl("$unZipToPath/index.html")
                }
            }
            return
        }

        context?.let {

            // Takes everything after the last "/". For example, "a/b/guide_v2.zip" gives
            // "guide_v2.zip".
            val newVersion = surveyUrlOnline.substring(surveyUrlOnline.lastIndexOf("/") + 1, surveyUrlOnline.length)

            // A name that differs from the bundled zip means the remote bundle is used. An equal
            // name falls to the else branch, which unpacks the asset instead.
            if (newVersion != localWebGuideVersion) {
                LogUtils.e("ConvertWebCacheUtils", "version not same $newVersion $localWebGuideVersion")

                val cacheDownloadFolderPath = it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "+${File.separatorChar}"
                val cacheDownloadFolder = File(cacheDownloadFolderPath, cache_dir)

                if (!cacheDownloadFolder.exists()) {
                    cacheDownloadFolder.mkdirs()
                }
                val downloadFile = File("$cacheDownloadFolder${File.separatorChar}", newVersion)
                // A zip already present is trusted only when web_guide_zip_cache holds the same
                // name. unZip records that name only after a complete extraction, so a match means
                // the folder is ready to load without unpacking.
                if (downloadFile.exists()) {
                    val cacheZipVersion = PersistData.get("web_guide_zip_cache", "")
                    if (cacheZipVersion.isNotEmpty() && cacheZipVersion == newVersion) {
                        //解压到文件夹
                        val unZipToPath = File(cacheDownloadFolder, downloadFile.nameWithoutExtension).absolutePath
                        binding.wvGuide.loadUrl("$unZipToPath/index.html")
                    } else {
                        //解压到文件夹
                        val unZipToPath = cacheDownloadFolder.absolutePath + File.separator + downloadFile.nameWithoutExtension
                        val success = unZip(downloadFile.absolutePath, unZipToPath)
                        if (success) {
                            binding.wvGuide.loadUrl("$unZipToPath/index.html")
                        }
                    }
                } else {
                    try {
                        // An empty placeholder file is created before the download writes into it.
                        downloadFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                    // Downloading and unpacking run on the IO dispatcher. Progress UI and loadUrl
                    // switch back to the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {// IO线程

                        withContext(Dispatchers.Main) {
                            showProgress()
                        }

                        // DownloadManager reports its state as a stream of statuses. Progress is
                        // only logged.
                        DownloadManager.download(surveyUrlOnline, downloadFile, newVersion).collect {

                            when (it) {
                                is DownloadStatus.Progress -> {
                                    LogUtils.e(
                                        "ConvertWebCacheUtils",
                                        "download progress ${it.progress}"
                                    )
                                }
                                is DownloadStatus.Done -> {
                                    withContext(Dispatchers.Main) {
                                        hideProgress()
                                    }
                                    LogUtils.e(
                                        "ConvertWebCacheUtils",
                                        "download done ${cacheDownloadFolder.absolutePath}"
                                    )
                                    //解压到文件夹
                                    val unZipToPath = cacheDownloadFolder.absolutePath + File.separator + downloadFile.nameWithoutExtension
                                    // Unpacks on the IO thread. On success the page is loaded on
                                    // the main thread, and on failure unZip has already removed
                                    // the folder and the zip.
                                    val success = unZip(downloadFile.absolutePath, unZipToPath)
                                    if (success) {
                                        withContext(Dispatchers.Main) {
                                            LogUtils.e("ConvertWebCacheUtils", "loadDataWithBaseURL")
                                            binding.wvGuide.loadUrl("$unZipToPath/index.html")
                                        }
                                    }
                                }
                                is DownloadStatus.Err -> {
                                    // Deleting the failed file makes the next visit take the
                                    // download branch again instead of the existing-file branch.
                                    downloadFile.delete()
                                    withContext(Dispatchers.Main) {
                                        hideProgress()
                                    }
                                    LogUtils.e(
                                        "ConvertWebCacheUtils",
                                        "download err ${cacheDownloadFolder.absolutePath} ${it.t.message}"
                                    )
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            } else {
                // The remote name matches the bundled zip, so the asset copy is used and no
                // download happens.
                LogUtils.e("ConvertWebCacheUtils", "version same $newVersion")

                val cacheDownloadFolderPath = it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "+${File.separatorChar}"
                val cacheDownloadFolder = File(cacheDownloadFolderPath, cache_dir)
                val downloadFile = File(cacheDownloadFolder.absolutePath + File.separatorChar, newVersion)

                //解压到文件夹
                val unZipToPath = File(cacheDownloadFolder, "${File.separatorChar}${downloadFile.nameWithoutExtension}").absolutePath
                val success = unZipAssets(it, unZipToPath)
                if (success) {
                    binding.wvGuide.loadUrl("$unZipToPath/index.html")
                }
            }
        }
    }

    /**
     * Streams assets/guide/<localWebGuideVersion> entry by entry into outPathString and overwrites
     * files that already exist. It returns true when every entry is written. On any exception it
     * closes the open streams and returns false, leaving partly written files in place. Unlike
     * unZip, it does not record web_guide_zip_cache.
     */
    private fun unZipAssets(context: Context, outPathString: String): Boolean {
        var openZip: ZipInputStream? = null
        var openOut: FileOutputStream? = null
        return try {
            // 输入流
            val inputStream = context.assets.open("guide/$localWebGuideVersion")

            val zipInputStream = ZipInputStream(inputStream)
            openZip = zipInputStream
            var zipEntry: ZipEntry? = zipInputStream.getNextEntry()
            var szName: String
            while (zipEntry != null) {
                szName = zipEntry.getName()
                LogUtils.e("ConvertWebCacheUtils", "unZip() --> szName = $szName")
                if (zipEntry.isDirectory()) { //获取部件的文件夹名
                    // get the folder name of the widget
                    szName = szName.substring(0, szName.length - 1)
                    val folder = File(outPathString + File.separator + szName)
                    folder.mkdirs()
                } else {
                    val file = File(outPathString + File.separator + szName)
                    // Parent folders are created here because an archive may list files without
                    // separate directory entries.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs() // 创建文件夹
                        file.createNewFile() // 创建文件
                    }
                    val fileOutputStream = FileOutputStream(file)
                    openOut = fileOutputStream
                    var len: Int
                    val buffer = ByteArray(1024)
                    // Copies in 1 KB chunks. read returns -1 at the end of the current entry, not
                    // at the end of the archive.
                    while ((zipInputStream.read(buffer).also { len = it }) != -1) {
                        fileOutputStream.write(buffer, 0, len)
                        fileOutputStream.flush()
                    }
                    fileOutputStream.close()
                }
                zipEntry = zipInputStream.getNextEntry()
                LogUtils.e("ConvertWebCacheUtils", "unZip() --> szName = $szName --> done")
            }
            zipInputStream.close()
            true
        } catch (e: Exception) {
            LogUtils.e("ConvertWebCacheUtils", "unZip fail --> ${e.message}")
            runCatching { openOut?.close() }
            runCatching { openZip?.close() }
            false
        }
    }

    // 解压缩功能.
// 将zipFileString的目录下的压缩文件解压到outPathString目录下.
    fun unZip(zipFileString: String, outPathString: String): Boolean {
        LogUtils.e("ConvertWebCacheUtils", "unZip($zipFileString , $outPathString)")
        var openZip: ZipInputStream? = null
        var openOut: FileOutputStream? = null
        try {
            ZipFile(zipFileString).close()
            // 输入流
            val inputStream: InputStream = FileInputStream(zipFileString)
            val zipInputStream = ZipInputStream(inputStream)
            openZip = zipInputStream
            var zipEntry: ZipEntry? = zipInputStream.getNextEntry()
            var szName = ""
            while (zipEntry != null) {

                val name: File = File(zipFileString, zipEntry.getName())

                val canonicalPath: String = name.getCanonicalPath()
                if (!canonicalPath.startsWith(zipFileString)) {
                    throw SecurityException()
                }

                szName = zipEntry.getName()
                LogUtils.e("ConvertWebCacheUtils", "unZip() --> szName = $szName")
                if (zipEntry.isDirectory()) { //获取部件的文件夹名
                    // get the folder name of the widget
                    szName = szName.substring(0, szName.length - 1)
                    val folder = File(outPathString + File.separator + szName)
                    folder.mkdirs()
                } else {
                    val file = File(outPathString + File.separator + szName)
                    if (!file.exists()) {
                        // Parent folders are created because file entries may appear without their
                        // directory entries.
                        file.getParentFile().mkdirs() // 创建文件夹
                        file.createNewFile() // 创建文件
                    }
                    val fileOutputStream = FileOutputStream(file)
                    openOut = fileOutputStream
                    var len: Int
                    val buffer = ByteArray(1024)
                    while ((zipInputStream.read(buffer).also { len = it }) != -1) {
                        fileOutputStream.write(buffer, 0, len)
                        fileOutputStream.flush()
                    }
                    fileOutputStream.close()
                }
                zipEntry = zipInputStream.getNextEntry()
                LogUtils.e("ConvertWebCacheUtils", "unZip() --> szName = $szName --> done")
            }
            zipInputStream.close()
            // Saves only the file name, for example guide_v2.zip, and only after every entry was
            // written. This is the key matched against newVersion.
            PersistData.set("web_guide_zip_cache", File(zipFileString).name)
            return true
        } catch (e: Exception) {
            LogUtils.e("ConvertWebCacheUtils", "unZip fail --> ${e.message}")
            runCatching { openOut?.close() }
            runCatching { openZip?.close() }
            // Both the partial output and the zip are removed, so a later call starts again from a
            // download.
            FileUtils.deleteFile(File(outPathString))
            FileUtils.deleteFile(File(zipFileString))
            return false
        }
    }

    /**
     * Returns how many pixels of the content view lie below the window's visible frame. For
     * example, a view bottom of 2000 and a visible frame bottom of 1200 give 800, while a fully
     * visible view gives 0.
     */
    private fun getContentViewInvisibleHeight(activity: Activity): Int {
        val contentView =
            activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0)
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val height = contentView.getBottom() - r.bottom
        Log.d("KeyboardUtils", "getContentViewInvisibleHeight: $height")
        return height
    }
}
