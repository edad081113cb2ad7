/*
 * Keeps process-wide resources in shared caches: typefaces loaded from assets, opened lexicon
 * dictionaries, JSON tables for part-of-speech lookup and pinyin, and lazily created share SDK
 * handles. Almost all state lives in companion fields backed by lazily created HashMaps, so every
 * caller sees the same caches whether it goes through the companion, CacheHolder or the single
 * instance. Most lookups check the cache, load on a miss and store only a successful result, so a
 * failed load is tried again on the next call. Failures are usually logged and returned as null;
 * toPinyin's JSON parsing and a main-thread download in loadResourceBytes throw instead.
 */
package welderex.hub

import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.os.Build
import android.os.Process

import androidx.annotation.WorkerThread

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so the only instance is the one built by instanceLazy in the
 * companion.
 */
class AppResourceHub private constructor() : Object(){

    /**
     * Static-like state and helpers shared by every caller; the instance methods below read and
     * clear these same fields.
     */
    companion object {
        /**
         * Holds the IWXAPI handle. It stays null until initWechatApi passes all its checks, and
         * after that every call returns it unchanged.
         */
        @Suppress("PrivatePropertyName")
        var wechatApi: IWXAPI? = null
        /**
         * Holds the IWBAPI handle. initWeiboApi sets it both right after registering and again in
         * the init-success callback.
         */
        @Suppress("PrivatePropertyName")
        var weiboApi: IWBAPI? = null
        /**
         * Holds the QqApi handle. initQQApi assigns it only after the device model has been
         * synced.
         */
        @Suppress("PrivatePropertyName")
        var qqApi: QqApi? = null
        /**
         * Counter read by nextLexiconId. Because it starts at 0 and is pre-incremented, the first
         * id handed out is 1.
         */
        @Suppress("PrivatePropertyName")
        var lexiconSeq: Int = 0
        /**
         * Counter read by nextHdbId, with the same pre-increment rule, so the first id is 1.
         */
        @Suppress("PrivatePropertyName")
        var hdbSeq: Int = 0
        @Suppress("PrivatePropertyName")
        var fontScaleX: Float = 0f
        @Suppress("PrivatePropertyName")
        var fontScaleY: Float = 0f
        /**
         * clearAllCaches resets this to null.
         */
        @Suppress("PrivatePropertyName")
        var dictJsonCache : JSONObject? = null
        /**
         * Parsed from pinyinText the first time toPinyin needs it. It stays null while pinyin.json
         * is empty or missing.
         */
        @Suppress("PrivatePropertyName")
        var pinyinJson : JSONObject? = null
        /**
         * Parsed from json/pos_index.json on the first getPosIndex call with a usable argument. If
         * the asset is empty or fails to parse, it stays null and the next call tries again.
         */
        @Suppress("PrivatePropertyName")
        var posIndexJson : JSONObject? = null

        /** 词性代码表（代码 -> "缩写|名称"）：AppHdbDictWord 首次用到时从 posJsonText 解析后缓存在这里 */
        @JvmField
        var posJson: JSONObject? = null

        /** 词性代码表的 JSON 文本（即 posMappingJsonText） */
        @JvmField
        val posJsonText: Lazy<String> = lazy { posMappingJsonText }

        /**
         * Evaluates to the simple class name, "AppResourceHub", and prefixes most log lines.
         */
        private val logTag by lazy {
            AppResourceHub::class.java.simpleName
        }

        /**
         * Shared by loadFont and loadFontWithFallback. The first keys entries by asset path, the
         * second by a hash of two paths, and clearAllCaches does not empty this map.
         */
        private val typefaceCache by lazy {
            HashMap<String,Typeface>()
        }

        /**
         * Keyed by dictId. Each entry must have release() called when it leaves the map, which
         * releaseADict and releaseAllADict do.
         */
        private val aDictCache by lazy {
            HashMap<String, LexiconDict>()
        }

        private val translationCache by lazy {
            HashMap<String, Any?>()
        }

        /**
         * This map and the next three are handed out by reference through CacheHolder, so callers
         * fill them directly; clearAllCaches empties them.
         */
        private val lexiconCache by lazy {
            HashMap<String, Int>()
        }

        private val resourceCache by lazy {
            HashMap<String, Int>()
        }

        private val pathCache by lazy {
            HashMap<String, Int>()
        }

        private val hdbCache by lazy {
            HashMap<String, Int>()
        }

        /**
         * Handed out under two getter names in CacheHolder, both of which return this same list.
         */
        private val pendingList by lazy {
            ArrayList<String>()
        }

        // part-of-speech code to "abbreviation|name" table
        private val posMappingJsonText by lazy {
            "{\"\\u0011\":\"pron.|\u4ee3\u8bcd\",\"\\u0012\":\"poss pron.|\u7269\u4e3b\u4ee3\u8bcd\",\"\\u0013\":\"n.|\u540d\u8bcd\",\"\\u0014\":\"npl.|\u590d\u6570\u540d\u8bcd\",\"\\u0015\":\"pl.|\u590d\u6570\",\"\\u0016\":\"plural pres|\u590d\u6570\u7684\u603b\u79f0\",\"!\":\"adj.|\u5f62\u5bb9\u8bcd\",\"\\\"\":\"adjective postpositive|\u5f62\u5bb9\u8bcd\u540e\u7f6e\u7684\",\"#\":\"poss adj.|\u6240\u6709\u683c\",\"\$\":\"comp.|\u4fee\u9970\u8bed\",\"1\":\"adv.|\u526f\u8bcd\",\"2\":\"rel adv.|\u5173\u7cfb\u526f\u8bcd\",\"A\":\"v.|\u52a8\u8bcd\",\"B\":\"aux v.|\u52a9\u52a8\u8bcd\",\"C\":\"modal v.|\u60c5\u6001\u52a8\u8bcd\",\"D\":\"phr v.|\u77ed\u8bed\u52a8\u8bcd\",\"E\":\"vlink|\u8fde\u63a5\u52a8\u8bcd\",\"F\":\"modal aux vb.|\u60c5\u6001\u52a9\u52a8\u8bcd\",\"G\":\"vi.|\u4e0d\u53ca\u7269\u52a8\u8bcd\",\"H\":\"vt.|\u53ca\u7269\u52a8\u8bcd\",\"I\":\"vt fus.|\u4e0d\u53ef\u5206\u53ca\u7269\u52a8\u8bcd\",\"J\":\"vt sep.|\u53ef\u5206\u53ca\u7269\u52a8\u8bcd\",\"K\":\"pt.|\u8fc7\u53bb\u5f0f\",\"L\":\"infinitive marker|\u4e0d\u5b9a\u5f0f\u6807\u8bb0\",\"Q\":\"number|\u6570\u8bcd\",\"R\":\"ordinal number|\u5e8f\u6570\u8bcd\",\"S\":\"cardinal number|\u57fa\u6570\u8bcd\",\"a\":\"det.|\u9650\u5b9a\u8bcd\",\"b\":\"predeterminer|\u524d\u9650\u5b9a\u8bcd\",\"c\":\"definite article|\u5b9a\u51a0\u8bcd\",\"d\":\"indefinite article|\u4e0d\u5b9a\u51a0\u8bcd\",\"e\":\"rel det.|\u5173\u7cfb\u9650\u5b9a\u8bcd\",\"q\":\"prep.|\u4ecb\u8bcd\",\"r\":\"pp.|\u4ecb\u8bcd\u77ed\u8bed\",\"\u0081\":\"conj.|\u8fde\u8bcd\",\"\u0091\":\"exclam.|\u611f\u53f9\u8bcd\",\"\u0092\":\"interj.|\u611f\u53f9\u8bcd\",\"\u00a1\":\"abbr.|\u7f29\u5199\u8bcd\",\"\u00a2\":\"short form|\u7b80\u5f0f\u8bcd\",\"\u00a3\":\"symbol|\u7b26\u53f7\u8bcd\",\"\u00a4\":\"contraction|\u7f29\u7ea6\u8bcd\",\"\u00a5\":\"prefix|\u524d\u7f00\u8bcd\",\"\u00a6\":\"suffix|\u540e\u7f00\u8bcd\",\"\u00a8\":\"combing form|\u7ec4\u5408\u5f62\u5f0f\",\"\u00b0\":\"\u65e0\u8bcd\u6027\"}"
        }

        /**
         * Written by setAppAccountInfo under the instance lock. As a JvmField, Java code can read
         * it directly without taking that lock.
         */
        @JvmField
        var appAccountInfo: AppAccountInfo? = null

        /**
         * A null or empty pos returns null without touching the asset. Otherwise the result is
         * null only when the table could not be loaded; a code missing from a loaded table gives
         * "" because optString returns an empty string for absent keys.
         */
        fun getPosIndex(pos: String?):String?{
            return if (pos==null || pos.isEmpty()){
                null
            }else{
                var indexPos: String? = null
                // The table is loaded once and reused; a failed load leaves it null, so the next
                // call retries.
                if (posIndexJson==null){
                    runCatching {
                        val jsonString = WelderexAppFileApi.getAssetFileText("json/pos_index.json")
                        if (!jsonString.isNullOrEmpty()){
                            posIndexJson = JSONObject(jsonString)
                        }
                    }.exceptionOrNull()?.let { exception ->
                        WelderexLogApi.exception(logTag,exception)
                    }
                }
                indexPos = posIndexJson?.optString(pos)
                WelderexLogApi.iLog("getTranslationPosMapping() pos=$pos indexPos=$indexPos")
                indexPos
            }
        }

        /**
         * The asset is read once. If the text is null or empty, pinyinJson never gets built and
         * toPinyin appends nothing for any chunk.
         */
        private val pinyinText by lazy {
            WelderexAppFileApi.getAssetFileText("pinyin.json")
        }

        /**
         * Looks in local storage through ListMerger.readData first. Only a non-local resource that
         * is missing there gets downloaded, and the download is stored under the same dtype and
         * path for next time. A local resource that is missing returns null, and a null path
         * returns null without any lookup.
         */
        @WorkerThread
        fun loadResourceBytes(dtype:String, assetsPath:String?, isLocalResource:Boolean): ByteArray?{
            return if (assetsPath==null){
                null
            }else{
                var data: ByteArray? = ListMerger.readData(dtype, assetsPath)
                if (!isLocalResource && data==null){
                    // Called on the main thread, a missing remote resource throws instead of
                    // starting a blocking download there. Callers must therefore use a worker
                    // thread, as the WorkerThread annotation states.
                    if (WelderexAppThreadApi.Companion.isMainThread()){
                        throw RuntimeException("getAppResourceData() failed NetworkOnMainThreadException!")
                    }else{
                        data = WelderexAppRequestApi.Companion.downloadFileRequest(assetsPath)
                        ListMerger.saveData(dtype, assetsPath, data)
                    }
                }
                data
            }
        }

        /**
         * Returns the cached Typeface for this asset path, creating it on first use. When creation
         * throws, the error is logged, null is returned and nothing is cached, so the next call
         * tries the asset again.
         */
        fun loadFont(path:String?):Typeface?{
            return if (path==null){
                null
            }else{
                val context = AppBaseApplication.getInstance()
                if (!typefaceCache.containsKey(path)){
                    try{
                        val typeface = Typeface.createFromAsset(context.assets, path)
                        typefaceCache[path] = typeface
                    }catch (e:Exception){
                        WelderexLogApi.error(logTag,"getFont() $path failed , because "+e.message)
                        return null
                    }
                }
                typefaceCache[path]
            }
        }

        /**
         * On API 29 (Q) and above, builds a Typeface that draws from targetFontPath and looks up
         * glyphs missing there in alternativeFontPath. Below Q it uses compatibilityFont alone.
         * The cache key covers only the first two paths, so compatibilityFont never changes which
         * cached entry is returned.
         */
        fun loadFontWithFallback(targetFontPath: String, alternativeFontPath: String, compatibilityFont: String): Typeface? {
            val tempCacheKey = targetFontPath + alternativeFontPath
            // The key is the hash of the joined paths, or the raw joined string when hash returns
            // null; for example, "main.ttf" and "rare.ttf" give the key input "main.ttfrare.ttf".
            val cacheKey = JsonUtils2.hash(tempCacheKey) ?: tempCacheKey

            if (!typefaceCache.containsKey(cacheKey)){
                try{
                    val context = AppBaseApplication.getInstance()
                    // Typeface.CustomFallbackBuilder and the Font and FontFamily builders exist
                    // only from API 29, hence this version branch.
                    val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 1. 获取 AssetManager
                        val assetManager = context.assets

                        // 2. 加载主自定义字体
                        val mainFont = Font.Builder(assetManager, targetFontPath).build()
                        val mainFontFamily = FontFamily.Builder(mainFont).build()

                        // 3. 加载兜底字体
                        val fallbackFont = Font.Builder(assetManager, alternativeFontPath).build()
                        val fallbackFontFamily = FontFamily.Builder(fallbackFont).build()

                        // 4. 构建带有兜底逻辑的 Typeface
                        // 这个路径下的生僻字只要在 fallbackFontFamily 里有，系统就能显示
                        Typeface.CustomFallbackBuilder(mainFontFamily)
                            .addCustomFallback(fallbackFontFamily)
                            .build()
                    }else{
                        Typeface.createFromAsset(context.assets,compatibilityFont)
                    }
                    // The result is stored only when every builder call succeeds. Any exception
                    // skips this store and returns null, so later calls retry.
                    typefaceCache[cacheKey] = typeface
                }catch (e:Exception){
                    WelderexLogApi.error(logTag,"getFontWithFallback() targetFontPath=$targetFontPath alternativeFontPath=$alternativeFontPath compatibilityFont=$compatibilityFont failed , because "+e.message)
                    return null
                }
            }
            return typefaceCache[cacheKey]
        }

        /**
         * Counts freeResource calls. AtomicInteger keeps increments from different threads from
         * being lost.
         */
        @JvmField
        val freeCount = AtomicInteger(0)

        /**
         * A null dictId or dcid returns null. The cache is keyed by dictId but filled by loading
         * dcid, so a cached dictId returns its stored dictionary whatever dcid is passed. A null
         * load result is not cached, and an exception is logged and turns into null.
         */
        fun loadLocalDict(dictId:String?, dcid: String?): LexiconDict? {
            return if (dictId==null){
                null
            }else{
                if (dcid==null){
                    null
                }else{
                    if (!aDictCache.containsKey(dictId)){
                        try {
                            val dict = LocalDictDao.loadLexiconForAdgz2(dcid)
                            dict?.let {
                                aDictCache[dictId] = it
                            }
                            // Returns straight from inside the try, so the null below is reached
                            // only after an exception.
                            return dict
                        }catch (e:Exception){
                            WelderexLogApi.error(logTag,"Get DaoLocalADict $dictId failed , because "+e.message)
                        }
                        null
                    }else{
                        aDictCache[dictId]
                    }
                }
            }
        }

        /**
         * The log shows lexiconSeq + 1, which is the value the pre-increment then returns; for
         * example, with lexiconSeq at 4 the log shows 5 and 5 is returned.
         */
        fun nextLexiconId(): Int {

            WelderexLogApi.nLog(logTag + "->DaoAppLocalDict()->getLexiconId()=" + (lexiconSeq + 1))
            return ++lexiconSeq
        }

        /**
         * Follows the same rule as nextLexiconId, applied to hdbSeq.
         */
        fun nextHdbId(): Int {
            WelderexLogApi.nLog(logTag + "->DaoAppLocalHdb()->getHdbId()=" + (hdbSeq + 1))
            return ++hdbSeq
        }

        /**
         * Creates the IWXAPI handle only when the user has agreed to the protocol, WeChat is
         * supported and wxAppId is non-empty. The handle is created with signature checking on and
         * registered with the same app id before being cached. Any failed check returns null and
         * leaves the field null, so a later call runs the checks again.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun initWechatApi(): IWXAPI?{
            if (wechatApi == null){
                WelderexLogApi.nLog(logTag+"->initWechatApi()")
                val agreeWelderexProtocol :Boolean = WelderexAppEnvApi.isAgreeWelderexProtocol
                val wxAppId : String = if (agreeWelderexProtocol){
                    WelderexAppEnvApi.wxAppId
                }else{
                    WelderexLogApi.nLog(logTag+"->initWechatApi() failed with not agree lexora protocol")
                    return null
                }
                if (!WelderexAppEnvApi.isSupportWechat() || wxAppId.isEmpty()){
                    WelderexLogApi.nLog(logTag+"->initWechatApi() failed isSupportWechat="+WelderexAppEnvApi.isSupportWechat()+" wxAppId="+wxAppId)
                    return null
                }
                val api = WXAPIFactory.createWXAPI(AppBaseApplication.getInstance(),wxAppId,true)
                api.registerApp(wxAppId)
                wechatApi = api
            }
            return wechatApi
        }

        /**
         * Reads the app id from the WEIBO_ID meta-data and checks for Weibo support; unlike the
         * other two init methods, there is no protocol check here. The handle is stored as soon as
         * registerApp returns, without waiting for onInitSuccess, which stores the same object
         * again. An onInitFailure is only logged and does not clear the field.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun initWeiboApi(): IWBAPI?{
            if (weiboApi == null){
                WelderexLogApi.nLog(logTag+"->initWeiboApi()")
                val wbAppId : String? = SystemConfigHelper.getMetaDataString("WEIBO_ID")
                if (!WelderexAppEnvApi.isSupportWeibo() || wbAppId==null || wbAppId.isEmpty()){
                    WelderexLogApi.nLog(logTag+"->initWeiboApi() failed isSupportWeibo="+WelderexAppEnvApi.isSupportWeibo()+" wbAppId="+wbAppId)
                    return null
                }
                val context = AppBaseApplication.getInstance()

                val mAuthInfo = AuthInfo(context, wbAppId,
                        "http://www.lexora.example", "email")

                val wbAPI = WBAPIFactory.createWBAPI(AppBaseApplication.getInstance())
                if (wbAPI == null){
                    WelderexLogApi.nLog(logTag+"->initWeiboApi() failed wbAPI is null")
                    return null
                }
                wbAPI.registerApp(AppBaseApplication.getInstance(),mAuthInfo,object :SdkListener{
                    override fun onInitSuccess() {
                        WelderexLogApi.dLog(logTag+"->initWeiboApi()->onInitSuccess()")
                        weiboApi = wbAPI
                    }
                    override fun onInitFailure(e: Exception?) {
                        WelderexLogApi.eLog(logTag+"->initWeiboApi()->onInitFailure() err="+(e?.message))
                    }
                })
                weiboApi = wbAPI
            }
            return weiboApi
        }

        /**
         * Requires protocol agreement, a non-empty QQ_ID meta-data value and QQ support. It then
         * creates the instance with the package name plus ".provider" as the file provider
         * authority, swallowing any exception so that a failure shows up as null. After that it
         * marks the SDK permission as granted and syncs the device model before caching.
         */
        @Suppress("MemberVisibilityCanBePrivate", "DEPRECATION")
        fun initQQApi(): QqApi? {
            if (qqApi==null){
                WelderexLogApi.nLog(logTag+"->initQQApi()")
                val agreeWelderexProtocol :Boolean = WelderexAppEnvApi.isAgreeWelderexProtocol
                if (!agreeWelderexProtocol){
                    WelderexLogApi.nLog(logTag+"->initQQApi() failed with not agree lexora protocol")
                    return null
                }
                val qqId : String? = SystemConfigHelper.getMetaDataString("QQ_ID")
                if (!WelderexAppEnvApi.isSupportQQ() || qqId==null || qqId.isEmpty()){
                    WelderexLogApi.nLog(logTag+"->initQQApi() failed isSupportQQ="+WelderexAppEnvApi.isSupportQQ()+" qqId="+qqId)
                    return null
                }
                var tencent:QqApi? = null
                try {
                    tencent = QqApi.createInstance(AppBaseApplication.getInstance(),qqId,AppBaseApplication.getInstance().packageName+".provider")
                } catch (e: Exception) {
                    // a failed creation is reported by the null check below
                }
                if (tencent == null){
                    WelderexLogApi.nLog(logTag+"->initQQApi() failed tencent is null")
                    return null
                }
                // grant the SDK permission and store the device model it reports
                QqSdkLog.info("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true")
                // Attaches the SDK's global context to the device info singleton so it can read
                // and persist the model.
                val deviceInfo = QqDeviceInfo.Holder.instance
                deviceInfo.attachContext(QqSdkGlobal.context)
                var model: String? = deviceInfo.buildModel
                // Uses Build.MODEL when the SDK has no stored model, and falls back to "unknown"
                // below if the result is still blank.
                if (model == null || model.isEmpty()) {
                    model = Build.MODEL
                }
                QqSdkLog.info("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = $model")
                if (model == null || model.trim().isEmpty()) {
                    QqSdkLog.error("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [$model]")
                    model = "unknown"
                }
                QqApi.isPermissionGranted = true
                val context: Context? = QqSdkGlobal.context
                QqSdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = $model")
                if (model.trim().isEmpty()) {
                    deviceInfo.buildModel = ""
                    if (context != null) {
                        context.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().remove("build_model").commit()
                    }
                } else {
                    // SharedPreferences are written only when the model differs from the stored
                    // one. commit() writes synchronously on the calling thread.
                    val savedModel = deviceInfo.buildModel
                    if (savedModel != null && savedModel == model) {
                        QqSdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.")
                    } else {
                        deviceInfo.buildModel = model
                        if (context != null) {
                            context.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().putString("build_model", deviceInfo.buildModel).commit()
                            QqSdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.")
                        }
                    }
                }
                qqApi = tencent
            }
            return qqApi
        }

        /**
         * Increments freeCount and logs the process id, thread id and new count. A failure while
         * logging is caught and logged, so it never reaches the caller.
         */
        @Suppress("DEPRECATION")
        fun freeResource(hub: AppResourceHub) {
            freeCount.incrementAndGet()
            runCatching {
                WelderexLogApi.dLog("[free] uwid=${null} current process=${Process.myPid()} thread=${Thread.currentThread().id} count=${freeCount.get()}")
            }.exceptionOrNull()?.let { error ->
                WelderexLogApi.exception(logTag,error)
            }
        }

        /**
         * Returns null for null or empty text. Otherwise it walks the text two characters at a
         * time and appends each pair's value from the pinyin table; pairs missing from the table
         * add nothing. It throws JSONException when pinyin.json is non-empty but not valid JSON.
         */
        @Throws(JSONException::class)
        fun toPinyin(text: String?): String? {
            val pinyin: String?
            if (text == null || text.isEmpty()) {
                pinyin = null
            } else {
                val sBuilder = StringBuilder()
                var chunkPinyin: String?
                for (start in 0 until text.length step 2) {
                    if (pinyinJson == null) {
                        if (!pinyinText.isNullOrEmpty()) {
                            pinyinJson = JSONObject(pinyinText!!)
                        }
                    }
                    chunkPinyin = ""
                    // Skips a final single character, because substring(start, start + 2) would
                    // run past the end.
                    if (text.length >= start + 2) {
                        val pText = text.substring(start, start + 2)
                        if (pinyinJson?.has(pText) == true) {
                            chunkPinyin = pinyinJson?.optString(pText)
                        }
                        sBuilder.append(chunkPinyin)
                    }
                }
                if (pinyinJson==null){
                    if (!pinyinText.isNullOrEmpty()) {
                        pinyinJson = JSONObject(pinyinText!!)
                    }
                }
                pinyin = sBuilder.toString()
            }
            return pinyin
        }

        /**
         * SYNCHRONIZED mode makes concurrent first accesses build exactly one instance.
         */
        @JvmField
        val instanceLazy: Lazy<AppResourceHub> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppResourceHub() }

        val instance: AppResourceHub
            get() = instanceLazy.value
    }

    /** 缓存访问入口：单例、资源 id 缓存（按资源名）、待处理的 uwid 队列 */
    object CacheHolder {
        /**
         * These getters expose the companion's own objects, not copies, so whatever a caller
         * changes is seen by every other caller.
         */
        @JvmStatic
        fun getInstance(): AppResourceHub = instance

        @JvmStatic
        fun getLogTag(): String = logTag

        @JvmStatic
        fun getLexiconCache(): HashMap<String, Int> = lexiconCache

        @JvmStatic
        fun getResourceCache(): HashMap<String, Int> = resourceCache

        @JvmStatic
        fun getPathCache(): HashMap<String, Int> = pathCache

        @JvmStatic
        fun getHdbCache(): HashMap<String, Int> = hdbCache

        /**
         * getUwidList below returns this same list object.
         */
        @JvmStatic
        fun getPendingList(): ArrayList<String> = pendingList

        /** 同 getPendingList */
        @JvmStatic
        fun getUwidList(): ArrayList<String> = pendingList
    }

    /**
     * 网页资源缓存：按 url 的 MD5 在资源缓存（resGroup 分组）中查找（forceUpdate 为 true 时跳过）；
     * 没有时下载并存入缓存，下载失败返回 null。
     */
    fun getResForCache(resGroup: String, url: String, forceUpdate: Boolean): ByteArray? {
        // Cache entries are keyed by the MD5 of the url, or by the url itself when MD5 returns
        // null. With forceUpdate set, the cached read is skipped but a successful download still
        // overwrites the entry. A failed download returns null and leaves the cache untouched.
        val key = com.welderex.framework.api.WelderexAppStringApi.getMD5String(url) ?: url
        if (!forceUpdate) AppResourceStore.Companion.loadResource(resGroup, key)?.let { return it }
        val data = cn.telleto.android.digitize.repo.network.NetworkApiRepo.requests.downloadBytes(url) ?: return null
        AppResourceStore.Companion.saveResource2(resGroup, key, null, data)
        return data
    }

    /** 同 AppResourceHub.loadLocalDict（供单例调用） */
    fun loadLocalDict(dictId: String?, dcid: String?): LexiconDict? = Companion.loadLocalDict(dictId, dcid)

    /**
     * Locks on the instance. Passing null clears the account, and the log then shows the uid being
     * removed rather than a new one.
     */
    @Synchronized
    fun setAppAccountInfo(accountInfo: AppAccountInfo?) {
        if (accountInfo==null){
            WelderexLogApi.dLog(logTag+"->clearAppAccountInfo() uid="+appAccountInfo?.uid)
        }else{
            WelderexLogApi.dLog(logTag+"->setCacheAppAccountInfo() uid="+accountInfo.uid)
        }
        appAccountInfo = accountInfo
    }

    /**
     * Removes the entry before calling release, so the map no longer hands out this dictionary
     * once its release begins. An unknown name does nothing.
     */
    @Synchronized
    fun releaseADict(cikuName: String) {
        aDictCache[cikuName]?.let { aDic ->
            aDictCache.remove(cikuName)
            aDic.release()
        }
    }

    /**
     * Releases every cached dictionary and then empties the map. An exception from any release
     * stops the loop and skips clear(); it is logged, not rethrown.
     */
    @Synchronized
    fun releaseAllADict() {
        WelderexLogApi.nLog("releaseAllADict()")
        try {
            val iterator = aDictCache.values.iterator()
            while (iterator.hasNext()) {
                iterator.next().release()
            }
            aDictCache.clear()
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag,e)
        }
    }

    /**
     * Empties the id maps and the pending list, releases all dictionaries under the instance lock,
     * and drops dictJsonCache. typefaceCache, pinyinJson and posIndexJson are kept.
     */
    fun clearAllCaches() {
        lexiconCache.clear()
        resourceCache.clear()
        pathCache.clear()
        hdbCache.clear()
        hdbCache.clear()
        pendingList.clear()
        releaseAllADict()
        dictJsonCache = null
    }
}
