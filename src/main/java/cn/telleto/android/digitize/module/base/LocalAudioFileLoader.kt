package cn.telleto.android.digitize.module.base

import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppFileApi
import welderex.hub.AppResourceHub
import welderex.hub.FileHelpers.FileUtil
import welderex.hub.ValueHolder3

fun LocalAudioFileLoader(url: String, path: ValueHolder3<String>): String {
    val result: String
    val apiStore = "oxford_learnerdict.audio"
    val apiFuncRm2 = DaoAppHdb
    // A loaded HDB takes priority over the prebuilt dictionary.
    if (apiFuncRm2.isHdbLoaded) {
        val apiFn3 = apiFuncRm2.getAudioData(url)
        result = FileUtil.writeBytes(path.value, apiFn3) ?: ""
    } else {
        val apiFn2 = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(apiStore)
        val resourceHub = AppResourceHub.CacheHolder.getInstance()
        val apiFn = resourceHub.loadLocalDict(apiStore, apiFn2)
        // The lookup key is the file name without its ".mp3" extension
        val apiKey = url.substring(url.lastIndexOf("/") + 1)
        // For "x/y/cat.mp3" the key is "cat". A url without "/" is used whole.
        val tagsLabels = apiKey.replace(".mp3", "")
        val sentenceColon = apiFn?.searchByKeyForBuffer2(tagsLabels)
        result = FileUtil.writeBytes(path.value, sentenceColon) ?: ""
    }
    return result
}
