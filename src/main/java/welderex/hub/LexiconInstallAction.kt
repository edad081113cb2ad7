/*
 * Installs a lexicon package named by the last path segment of a URL and then reports which
 * dictionary type it belongs to. The cached dictionary is released before decompression runs.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

internal class LexiconInstallAction(
    private val dictEntries: JSONObject,
    private val onInstalled: ((cikuDtype: String?, ciku: String, installResult: Boolean) -> Unit)?
) : (String) -> Boolean {

    override fun invoke(url: String): Boolean {
        // For a url ending in /abc.adgz, packageName is abc.adgz; a url with no slash uses the
        // whole string.
        val packageName = url.substring(url.lastIndexOf("/") + 1)
        val ciku = StringUtils4.replace(packageName, ".adgz", "")
        WelderexLogApi.nLog("combineUpdate() installAction url=$url packageName=$packageName")

        val api = WelderexAppLexiconApi
        AppResourceHub.CacheHolder.getInstance().releaseADict(ciku)
        val installResult = api.decompressLexicon(false, null, ciku, true, true)

        var cikuDtype: String? = null
        // Takes the first key whose entry id plus .adgz equals packageName. If no key matches,
        // cikuDtype stays null and is still passed to onInstalled.
        val keys = dictEntries.keys()
        while (keys.hasNext()) {
            val key = keys.next().toString()
            if (packageName == "${dictEntries.optJSONObject(key)?.optString("id")}.adgz") {
                cikuDtype = key
                break
            }
        }

        WelderexLogApi.nLog("combineUpdate() install cikuDtype=$cikuDtype ciku=$ciku result=$installResult")
        onInstalled?.invoke(cikuDtype, ciku, installResult)

        // Returns the decompress result whether or not a dictionary type was found.
        return installResult
    }
}
