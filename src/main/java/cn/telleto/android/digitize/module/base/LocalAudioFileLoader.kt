/*
 * Writes one word's audio bytes to path, returning writeBytes's result or an empty string on null.
 * A loaded database is searched by the full url; otherwise the audio dictionary is loaded from its
 * prebuilt data path and searched by a key taken from the url.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppFileApi
import welderex.hub.AppResourceHub
import welderex.hub.FileHelpers.FileUtil
import welderex.hub.ValueHolder3

fun LocalAudioFileLoader(url: String, path: ValueHolder3<String>): String {
    val result: String
    val lexiconName = "oxford_learnerdict.audio"
    val hdb = DaoAppHdb
    if (hdb.isHdbLoaded) {
        val audioData = hdb.getAudioData(url)
        result = FileUtil.writeBytes(path.value, audioData) ?: ""
    } else {
        val prebuiltDataPath = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(lexiconName)
        val resourceHub = AppResourceHub.CacheHolder.getInstance()
        val dictionary = resourceHub.loadLocalDict(lexiconName, prebuiltDataPath)
        // The lookup key is the file name without its ".mp3" extension
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        // For example, ".../a/cat.mp3" gives the key "cat".
        val key = fileName.replace(".mp3", "")
        val audioBytes = dictionary?.searchByKeyForBuffer2(key)
        result = FileUtil.writeBytes(path.value, audioBytes) ?: ""
    }
    return result
}
