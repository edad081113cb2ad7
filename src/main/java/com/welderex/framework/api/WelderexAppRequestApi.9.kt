package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ApiClient
import welderex.hub.JsonPromptSetter
import welderex.hub.PartOfSpeechApi
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.TranslationParseAction
import welderex.hub.UrlBuilder
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class WelderexAppRequestApi {

    companion object {

        // Translates the prompt, then asks the nlp service to split the translated text into words and phrases.
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun translateInfo(prompt: String?): AppTranslationInfo {
            val appendTransData = JsonPromptSetter(prompt)
            val transUrl = UrlBuilder.buildUrl(WelderexAppEnvApi.Companion, RequestHub.Companion, "cms.", "translateGeneral.php?")
            var requested: AppTranslationDescInfo? = null
            try {
                WelderexLogApi.debug(
                    ApiClient.getTag(),
                    "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                // Account fields are sent only for a real login. A uid of "0" is treated the same
                // as no user.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = ApiClient.getCid()
                // Without a client id no request is sent at all. requested stays null and the
                // result is the -17 fallback.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // the receiver is always null here, so this throws and the request ends in the fallback below
                    (null as RequestHub.Companion?)!!.appendCommonData(cdataJson)
                    appendTransData.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    var bean: AppTranslationDescInfo? = null
                    if (!transUrl.isNullOrEmpty()) {
                        if (!ApiClient.onApiCallLimitedCheck(transUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$transUrl")
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$transUrl")
                        } else {
                            if (AppTranslationDescInfo::class.java == ByteArray::class.java) {
                                bean = WelderexRequestClient.requestNetBuffer(transUrl, cdata, true, true) as? AppTranslationDescInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(transUrl, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if (AppTranslationDescInfo::class.java == String::class.java) {
                                        bean = sdata as? AppTranslationDescInfo
                                    } else {
                                        try {
                                            bean = if (sdata.isNullOrEmpty()) {
                                                null
                                            } else {
                                                val result = runCatching {
                                                    // nullSafe makes a JSON null body yield null instead
                                                    // of throwing. runCatching logs any parse error and
                                                    // turns it into null too, so the outer catch rarely
                                                    // sees parser failures.
                                                    WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                                }
                                                result.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                    )
                                                }
                                                result.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${ApiClient.getTag()}->requestServerData() url=$transUrl cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(ApiClient.getTag(), e)
                                            bean = null
                                        }
                                    }
                                }
                            }
                            if (bean != null) {
                                // Only a response that parsed into a bean counts against the call
                                // limit checked above; empty or unparseable replies are not
                                // counted.
                                ApiClient.onApiCalled(transUrl)
                            }
                        }
                    }
                    val requestBean = bean as? AppBaseRequestBean
                    if (requestBean != null) {
                        // State -1 means the local clock disagrees with the server. The server
                        // time is stored (0 when absent or not a number) and the response is
                        // dropped, so the caller sees the -17 fallback rather than -1.
                        if (requestBean.state != -1) {
                            requested = bean
                        } else {
                            WelderexAppEnvApi.servertime = requestBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$transUrl).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ApiClient.getTag(), e)
            }
            // A failed or discarded request falls back to a fresh instance made by reflection,
            // which needs a public no-argument constructor; that is where the declared
            // IllegalAccessException and InstantiationException come from. State -17 with the
            // no-network message marks the failure.
            val entry = requested ?: AppTranslationDescInfo::class.java.newInstance().also {
                val bean = it as AppBaseRequestBean
                bean.state = -17
                ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            }

            var targetText: String? = null
            // The first call only returns a URL; the translated text is fetched from it in a
            // second call, made only when the first call reported success.
            if (entry.isSuccess && !entry.url.isNullOrEmpty()) {
                try {
                    val s = ApiClient.requestData(entry.url!!, "", false, false, null)
                    if (null != s) {
                        val result = JSONObject(s)
                        // The code is logged but not checked; Translated is read whatever its
                        // value.
                        val code = result.optString("Code")
                        WelderexLogApi.nLog("translateInfo() trans url=${entry.url} code=$code")

                        val data = result.optJSONObject("Data")
                        // optString gives "" for a missing key, so a reply without Translated
                        // skips the nlp step below.
                        targetText = data?.optString("Translated")
                    }
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(ApiClient.getTag(), e)
                }
            }

            var splitlist: ArrayList<AppTranslationInfo.SplitInfo>? = null
            // Splitting runs only on non-empty translated text; otherwise splitlist stays null in
            // the result.
            if (!targetText.isNullOrEmpty()) {
                val nscan = TranslationParseAction(entry, targetText, prompt)
                val nlpUrl = UrlBuilder.buildUrl(WelderexAppEnvApi.Companion, RequestHub.Companion, "cms.", "nlp.php?")
                var nlpRequested: AppTranslationDescInfo? = null
                try {
                    WelderexLogApi.debug(
                        ApiClient.getTag(),
                        "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = ApiClient.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // the receiver is always null here, so this throws and the request ends in the fallback below
                        (null as RequestHub.Companion?)!!.appendCommonData(cdataJson)
                        // The parse action carries the translate result, translated text and
                        // prompt into the nlp request body.
                        nscan.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        var bean: AppTranslationDescInfo? = null
                        if (!nlpUrl.isNullOrEmpty()) {
                            if (!ApiClient.onApiCallLimitedCheck(nlpUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$nlpUrl")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$nlpUrl")
                            } else {
                                if (AppTranslationDescInfo::class.java == ByteArray::class.java) {
                                    bean = WelderexRequestClient.requestNetBuffer(nlpUrl, cdata, true, true) as? AppTranslationDescInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(nlpUrl, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if (AppTranslationDescInfo::class.java == String::class.java) {
                                            bean = sdata as? AppTranslationDescInfo
                                        } else {
                                            try {
                                                bean = if (sdata.isNullOrEmpty()) {
                                                    null
                                                } else {
                                                    val result = runCatching {
                                                        WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                                    }
                                                    result.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            it,
                                                            "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                        )
                                                    }
                                                    result.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${ApiClient.getTag()}->requestServerData() url=$nlpUrl cdata=$cdata sdata=$sdata")
                                                WelderexLogApi.exception(ApiClient.getTag(), e)
                                                bean = null
                                            }
                                        }
                                    }
                                }
                                if (bean != null) {
                                    ApiClient.onApiCalled(nlpUrl)
                                }
                            }
                        }
                        val requestBean = bean as? AppBaseRequestBean
                        if (requestBean != null) {
                            if (requestBean.state != -1) {
                                nlpRequested = bean
                            } else {
                                WelderexAppEnvApi.servertime = requestBean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$nlpUrl).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(ApiClient.getTag(), e)
                }
                // This fallback only gates the parsing below. Its state and message are never
                // copied into the returned response.
                val nlpInfo = nlpRequested ?: AppTranslationDescInfo::class.java.newInstance().also {
                    val bean = it as AppBaseRequestBean
                    bean.state = -17
                    ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
                }

                if (nlpInfo.isSuccess && !nlpInfo.url.isNullOrEmpty()) {
                    try {
                        WelderexLogApi.nLog("translateInfo() nlp url=${nlpInfo.url}")

                        val s = ApiClient.requestData(nlpInfo.url!!, "", false, false, null)
                        val result = if (s.isNullOrEmpty()) null else JSONObject(s)
                        val reply = result?.optJSONObject("Response")
                        val list = ArrayList<AppTranslationInfo.SplitInfo>()
                        // The list is attached before parsing, so entries added before an
                        // exception are kept. A reply without Response gives an empty list rather
                        // than null.
                        splitlist = list

                        // Maps each basic word to its part-of-speech index, for filtering compound
                        // entries.
                        val exit = HashMap<String, String?>()
                        val basicArr = reply?.optJSONArray("BasicParticiples")
                        if (basicArr != null) {
                            for (j in 0 until basicArr.length()) {
                                val basic = basicArr.optJSONObject(j)
                                val partp = basic?.optString("Pos")
                                val pos = PartOfSpeechApi.instance.getPosIndex(partp)
                                val word = basic?.optString("Word")
                                // optString returns "" for a missing Word, so entries without one
                                // are skipped.
                                if (!word.isNullOrEmpty()) {
                                    val s = AppTranslationInfo.SplitInfo()
                                    // A repeated basic word overwrites its index here, but each
                                    // occurrence is still added to the list.
                                    exit.put(word, pos)
                                    s.pos = pos
                                    s.word = word
                                    s.isPhrases = false
                                    list.add(s)
                                }
                            }
                        }
                        val callArr = reply?.optJSONArray("CompoundParticiples")
                        if (callArr != null) {
                            for (j in 0 until callArr.length()) {
                                val call = callArr.optJSONObject(j)
                                call?.apply {
                                    val word = optString("Word")
                                    val partp = optString("Pos")
                                    val pos = PartOfSpeechApi.instance.getPosIndex(partp)

                                    // A compound is added when its word is not a basic word, or
                                    // when no basic word has the same part-of-speech index.
                                    if (!word.isNullOrEmpty() && (!exit.containsKey(word) || !exit.containsValue(pos))) {
                                        val s = AppTranslationInfo.SplitInfo()
                                        s.pos = pos
                                        s.word = word
                                        s.isPhrases = true
                                        list.add(s)
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        WelderexLogApi.exception(ApiClient.getTag(), e)
                    }
                }
            }

            val response = AppTranslationInfo()
            // State and message come from the translate step only; an nlp failure shows up only as
            // a null or empty splitlist.
            response.state = entry.state
            response.msg = entry.msg
            val data = AppTranslationInfo.TranslationData()
            data.targetText = targetText
            data.source = entry.lang
            data.splitlist = splitlist
            response.data = data
            return response
        }
    }
}
