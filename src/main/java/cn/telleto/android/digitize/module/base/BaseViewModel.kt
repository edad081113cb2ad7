package cn.telleto.android.digitize.module.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import welderex.hub.WordBookConfig
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.collection.api.CollectionDictApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope
import welderex.hub.AnimatedFrameSpan
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import welderex.hub.AppAudioPlayer
import welderex.hub.AppUrls
import welderex.hub.BooleanHolder
import welderex.hub.BooleanPref
import welderex.hub.DialogHelper
import welderex.hub.DictDataHelper
import welderex.hub.DictionaryPurchases
import welderex.hub.Event
import welderex.hub.FontManager
import welderex.hub.FreeUsageLimiter
import welderex.hub.IntHolder
import welderex.hub.KeyValueStore
import welderex.hub.PairValue
import welderex.hub.SuggestionCache
import welderex.hub.ValueHolder3
import java.util.Calendar

/**
 * 所有页面 ViewModel 的基类：词库数据读取、发音播放、免费次数与购买
 */
open class BaseViewModel : ViewModel() {

    // 页面是否存活，页面销毁后置为 false
    var lifecycleAlive: Boolean = true

    // 当前购买使用的授权值
    var grant: String = WelderexAppEnvApi.getAppMembershipGrant()

    // 当前词库的 gtype，默认取应用当前 gtypeId，页面可改写（如收藏页固定为 1）
    var gtype: Int = WelderexAppEnvApi.getGtypeId()

    // 音频播放器
    val audioPlayer: AppAudioPlayer by lazy { AudioPlayerProvider() as AppAudioPlayer }

    @get:JvmName("gsonInstance")
    val gson: Gson by lazy { DefaultSupplier() as Gson }

    fun getGson(): Gson = gson

    // 列表连续播放发音的任务
    private var audioListJob: Job? = null

    /**
     * 读取词库数据并转成 clazz 对象，未安装或不存在返回 null
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getCikuDataByUwid(clazz: Class<T>, uwid: String?, cikuType: String, gtype: Int = 17204): T? {
        val dict = FontManager.getInstance().getDictionaryForDevice(gtype.toString(), cikuType, true)
        return DictDataHelper.decodeObject(clazz, gson, uwid, dict) as T?
    }

    /**
     * 读取词库中 uwid 对应的原始文本
     */
    fun getCikuDataByUwid(uwid: String?, cikuType: String, gtype: String = "17204"): String? {
        val dict = FontManager.getInstance().getDictionaryForDevice(gtype, cikuType, true)
        return DictDataHelper.decodeObject(String::class.java, gson, uwid, dict) as String?
    }

    /**
     * 按 key 读取词库数据并转成 clazz 对象
     */
    fun <T> getCikuDataByKey(clazz: Class<T>, key: String?, cikuType: String, gtype: Int = 17204): T? {
        if (key.isNullOrEmpty()) return null
        return try {
            val json = FontManager.getInstance().getDictionaryForDevice(gtype.toString(), cikuType, true)?.searchByKey2(key)
            if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    fun getDictWordByUwid(uwid: String?, gtype: Int = 17204): DictWord? {
        return getCikuDataByUwid(DictWord::class.java, uwid, ".dict", gtype)
    }

    /** 列表的布局方式：true 单列 / false 多列（平板、大屏按列数排版），未设置时按单列 */
    val layoutModeLiveData = androidx.lifecycle.MutableLiveData<Boolean>()

    /** 平板收藏页的刷新事件：编辑完成刷新（收藏夹 id, 类型）、全部删除、移动完成 */
    val collectionRefresh = androidx.lifecycle.MutableLiveData<Event<PairValue<Int, Int>>>()
    val allDeletedEvent = androidx.lifecycle.MutableLiveData<Event<Boolean>>()
    val editFinishedEvent = androidx.lifecycle.MutableLiveData<Event<PairValue<Int, Int>>>()

    /**
     * 当前渠道可用的支付宝 / 微信 / 扫码支付 ctype（渠道规则同购买页），渠道不支持时为 null
     */
    val aliPayCtype: String?
        get() {
            val channel = WelderexAppEnvApi.getChannel()
            return when {
                channel == "google" || channel == "cdsp" -> null
                channel == "zhy" && WelderexAppEnvApi.isSupportHuaweiHms() -> null
                channel == "vivo" && WelderexAppEnvApi.isSupportVivoHms() -> "vivoalipay"
                else -> "alipay"
            }
        }

    val weiXinPayCtype: String?
        get() {
            val channel = WelderexAppEnvApi.getChannel()
            val isSupportWeiXin by BooleanPref("wx_pay_support", false)
            return when {
                channel == "google" || channel == "cdsp" -> null
                channel == "zhy" && WelderexAppEnvApi.isSupportHuaweiHms() -> null
                channel == "vivo" && WelderexAppEnvApi.isSupportVivoHms() -> "vivowxpay"
                isSupportWeiXin -> "wxpay"
                else -> null
            }
        }

    val qrPayCtype: String?
        get() {
            val channel = WelderexAppEnvApi.getChannel()
            return when {
                channel == "google" -> null
                channel == "zhy" && WelderexAppEnvApi.isSupportHuaweiHms() -> null
                channel == "vivo" && WelderexAppEnvApi.isSupportVivoHms() -> null
                else -> "qrpay"
            }
        }

    /**
     * uwid 是否属于 atype 对应产品的词库（按 bin 过滤），默认取本 ViewModel 的 gtype
     */
    fun checkUwidWithGtype(uwid: String?, atype: String = gtype.toString()): Boolean {
        if (uwid.isNullOrEmpty()) return false
        return try {
            SuggestionCache.isSuggestible(uwid, atype)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            false
        }
    }

    /**
     * 例句数据
     */
    fun getSentenceByUwid(uwid: String?, gtype: String?): DictWord? {
        val json = getCikuDataByUwid(uwid, ".example", gtype ?: "17204")
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<DictWord?>(json, GetSentenceByUwidTypeToken().type)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    /**
     * key 对应的 uwid 列表（逗号分隔存储）
     */
    fun getUwidListByKey(key: String?, cikuType: String, gtype: String = "17204"): List<String>? {
        val dict = FontManager.getInstance().getDictionaryForDevice(gtype, cikuType, true)
        return DictDataHelper.readStringList(dict, key)
    }

    /** 按词头取词典词条（.dict），没有时为 null */
    fun getDictWordByKey(key: String?): DictWord? =
        getCikuDataByKey(DictWord::class.java, key, ".dict")

    /** uwid 对应的词头 */
    fun getKeyByUwid(uwid: String?): String? =
        CollectionDictApi.searchKeyByUwid(uwid, FontManager.getInstance().getDictionaryForDevice("17204", ".dict", true))

    /**
     * 是否按学习/复习分开计算（题型练习模式）：打卡营复习书（ExamIndexViewModel.isReviewUwid），
     * 以及四级、六级（CET）词书（书名为 WordBookConfig 里这两级的词书名）走这种模式
     */
    open fun isCETVocabularyQuizModeSupported(bookId: String?): Boolean =
        ExamIndexViewModel.isReviewUwid(bookId) || !bookId.isNullOrEmpty() &&
            DBStudyBookApi.findBookById(bookId)?.title in listOf("四级", "六级").map { WordBookConfig.levelToBookNameMap[it] }

    fun getDictWordsByKey(key: String?): List<String>? {
        return getUwidListByKey(key, ".sugg")
    }

    /**
     * 免费次数判断：已授权或当天使用次数未超过限制时返回 true，否则弹出购买框
     */
    /**
     * 释义文本（不含词性）。mode 取偏好 "072"（简明释义）：0 中英都显示，1 中文优先，其它值英文优先；
     * 优先的一种缺失时退回另一种。词为空或两种都缺失时返回 null。
     */
    open fun getWordDefWithoutPos(w: DictWord?, mode: Int): String? {
        if (w == null) return null
        val chDef = if (!w.chdef.isNullOrEmpty()) w.chdef else w.chn
        val enDef = w.def
        val text = when (mode) {
            0 -> listOf(chDef, enDef).filter { !it.isNullOrEmpty() }.joinToString(" ")
            1 -> if (!chDef.isNullOrEmpty()) chDef else enDef
            else -> if (!enDef.isNullOrEmpty()) enDef else chDef
        }
        return if (text.isNullOrEmpty()) null else text
    }

    /**
     * 列表里显示的释义：词性（斜体）+ 释义。categoryId 为 "072" 的释义模式，isZh=true 时强制中文。
     * wordsType 是调用页面的类型（14/15/16 等），基类不区分，子类可按来源改写（如新概念词表）。
     */
    open fun getWordDef(w: DictWord?, categoryId: Int, wordsType: Int, isZh: Boolean? = null): android.text.Spannable {
        val builder = android.text.SpannableStringBuilder()
        if (w == null) return builder
        val pos = w.pos
        if (!pos.isNullOrEmpty()) {
            builder.append(pos)
            builder.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), 0, pos.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        val def = getWordDefWithoutPos(w, if (isZh == true) 1 else categoryId)
        if (!def.isNullOrEmpty()) builder.append(def)
        return builder
    }

    /** usedCount 不为空时按它计已用次数（如机器人当天问过的不同问题数），否则按本地记录的次数 */
    @JvmOverloads
    fun canFreeUse(scope: CoroutineScope?, id: Int, key: String, usedCount: Int? = null): Boolean {
        if (FreeUsageLimiter.isAuthorized(grant, true)) return true
        var used = 0
        if (usedCount != null) {
            used = usedCount
        } else try {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val count = KeyValueStore.getCurrentUserValue("oxford_learnerdict_17204", "${id}_${key}_${calendar.timeInMillis}")
            used = if (count.isNullOrEmpty()) 0 else count.toInt()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        val limit = FreeUsageLimiter.getFreeLimit(id)
        WelderexLogApi.nLog("[free] canFreeUse() id=$id key=$key used=$used limit=$limit")
        if (used < limit) return true
        when (scope) {
            is FragmentActivity -> showPurchaseDialogInScope(scope, id)
            is Fragment -> showPurchaseDialogForFragmentInScope(scope, id)
        }
        return false
    }

    fun showPurchaseDialog(activity: FragmentActivity?, id: Int): DialogPurchase? {
        return DialogHelper.showPurchase(activity, id)
    }

    fun showPurchaseDialog(fragment: Fragment, id: Int): DialogPurchase? {
        return DialogHelper.showPurchase(fragment.activity, id)
    }

    /**
     * 购买授权 grant：先选择渠道可用的支付方式，支付成功后提示购买成功
     */
    fun startPay(activity: FragmentActivity?, grant: String?, callback: ((AppPurchaseResultInfo) -> Unit)?) {
        DictionaryPurchases.showPayCtypeSelector(activity, listOfNotNull(aliPayCtype, weiXinPayCtype, qrPayCtype), { ctype ->
            WelderexAppPayApi.startPay(activity, grant, ctype,
                payCallback = if (activity == null) callback else PurchaseResultAuthCallback(activity, grant ?: "", callback))
        }, null)
    }

    fun startPay(
        activity: FragmentActivity?,
        quantity: String?,
        unlimited: Boolean?,
        grant: String?,
        ctype: String?,
        showSuccessDialog: Boolean = true,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    ) {
        this.grant = grant ?: this.grant
        val payCallback = if (activity != null && showSuccessDialog) GrantPurchaseResultCallback(callback, activity, this) else callback
        val pay = { picked: String? -> WelderexAppPayApi.startPay(activity, grant, picked, quantity = quantity, unlimited = unlimited, payCallback = payCallback) }
        // 未指定支付方式时，先选择渠道可用的支付方式（同上）
        if (ctype != null) pay(ctype) else DictionaryPurchases.showPayCtypeSelector(activity, listOfNotNull(aliPayCtype, weiXinPayCtype, qrPayCtype), pay, null)
    }

    /**
     * 播放发音：name 为音频名，word 为所属词条
     */
    fun playSoundNew(
        scope: CoroutineScope,
        audioPlayView: AppAudioPlayView?,
        word: String?,
        name: String?,
        lang: String?,
        wordPlay: Boolean,
        onPlayEndListener: AppAudioPlayView.OnPlayEndListener? = null
    ) {
        val soundName = if (name.isNullOrEmpty()) word else name
        if (soundName.isNullOrEmpty()) {
            WelderexLogApi.wLog("playSoundNew() failed word=$word name=$name wordPlay=$wordPlay")
            return
        }
        scope.launch {
            audioPlayTask(soundName, lang ?: "", audioPlayView, onPlayEndListener ?: AppAudioPlayView.OnPlayEndListener { }, scope)
        }
    }

    /**
     * 播放音频：本地已有则直接播，否则按网络/离线音频词库获取
     */
    fun playSound(
        coroutineScope: CoroutineScope,
        path: String,
        uri: String?,
        lang: String?,
        localSupport: Boolean,
        callback: ((String) -> Unit)?
    ) {
        coroutineScope.launch {
            playSoundSuspend(ValueHolder3<String>().also { it.value = path }, ViewAudioListener(null, callback, path), uri, lang ?: "", path, coroutineScope)
        }
    }

    /**
     * 播放词条中发音 span 对应的发音（spanName 为空时按发音名），播放结束后停止 span 的帧动画
     */
    fun playSoundInSpanByName(scope: CoroutineScope, span: AnimatedFrameSpan?, pron: DictWord.DictPronounce, spanName: String? = null) {
        val uri = pron.name
        if (uri.isNullOrEmpty()) {
            span?.release()
            return
        }
        playSound(scope, if (spanName.isNullOrEmpty()) uri else spanName, uri, pron.lang ?: "", true) { span?.release() }
    }

    /**
     * 播放录音文件 path：播放期间在 scope（通常为页面）中回调进度百分比，结束、停止或出错时回调 onDone
     */
    fun playRecordSound(scope: CoroutineScope?, path: String, onProgress: ((Int) -> Unit)?, onDone: (() -> Unit)?) {
        audioPlayer.stop()
        audioPlayer.setListener(AudioPlaybackListener(BooleanHolder(), onDone, scope, onProgress, this))
        audioPlayer.playAudio(path)
    }

    /**
     * 播放词条 uwid 的发音列表（依次播放）
     */
    fun playSound(activity: BaseActivity?, uwid: String, prons: List<DictWord.DictPronounce>?) {
        activity ?: return
        val list = prons?.filter { !it.name.isNullOrEmpty() } ?: return
        playPronAt(activity, uwid, list, 0)
    }

    private fun playPronAt(activity: BaseActivity, uwid: String, prons: List<DictWord.DictPronounce>, index: Int) {
        val pron = prons.getOrNull(index) ?: return
        val url = AppUrls.audioUrl(pron.lang ?: "", pron.name)
        WelderexLogApi.debug(TAG, "playSound() uwid=$uwid index=$index")
        playSound(activity, WelderexAppFileApi.getAudioCachePath(url), url, pron.lang, true) {
            playPronAt(activity, uwid, prons, index + 1)
        }
    }

    /**
     * 按 key 读取词库原始文本
     */
    fun getCikuDataByKey(key: String?, cikuType: String, gtype: String = "17204"): String? {
        if (key.isNullOrEmpty()) return null
        return try {
            FontManager.getInstance().getDictionaryForDevice(gtype, cikuType, true)?.searchByKey2(key)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    internal fun fetchNetworkAudio(url: String, audioPath: ValueHolder3<String>): String {
        return NetworkAudioRequest(url, audioPath)
    }

    internal fun loadLocalAudio(url: String, audioPath: ValueHolder3<String>): String {
        return LocalAudioLoader(url, audioPath)
    }

    /**
     * 依次播放发音列表中的下一条
     */
    fun playNextSound(
        pronIterator: Iterator<DictWord.DictPronounce>,
        activity: BaseActivity,
        playViews: List<AppAudioPlayView>,
        indexCurrent: IntHolder,
        afterPlayed: () -> Unit
    ) {
        if (!lifecycleAlive || !pronIterator.hasNext()) {
            afterPlayed()
            return
        }
        val pron = pronIterator.next()
        indexCurrent.value++
        val view = playViews.getOrNull(indexCurrent.value)
        playSoundNew(activity, view, pron.name, pron.name, pron.lang, false) {
            audioListJob = activity.launch {
                delayedPlayLoop(pronIterator, activity, playViews, indexCurrent, afterPlayed)
            }
        }
    }

    fun playNextPronInChannel(indexCurrent: IntHolder, pronunciations: List<DictWord.DictPronounce>,
                              channel: Channel<DictWord.DictPronounce>) {
        audioListJob?.cancel()
        audioListJob = viewModelScope.launch {
            channelSendSuspend(indexCurrent, pronunciations, channel)
        }
    }

    /**
     * 停止列表连续播放
     */
    fun stopAudioListPlay() {
        audioListJob?.cancel()
        audioListJob = null
        try {
            audioPlayer.stop()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun onCleared() {
        lifecycleAlive = false
        stopAudioListPlay()
        super.onCleared()
    }

    companion object {
        const val TAG = "BaseViewModel"

        /**
         * 播放词条的第一个发音
         */
        @JvmStatic
        fun playSoundNew(activity: BaseActivity?, audioPlayView: AppAudioPlayView?, uwid: String?) {
            if (activity == null || audioPlayView == null || uwid.isNullOrEmpty()) return
            val dict = FontManager.getInstance().getDictionaryForDevice("17204", ".dict", true)
            val word = DictDataHelper.decodeObject(DictWord::class.java, null, uwid, dict) as DictWord?
            val pron = word?.pron?.firstOrNull { !it.name.isNullOrEmpty() } ?: return
            playAudioAction(audioPlayView, AppAudioPlayView.OnPlayEndListener { }, activity,
                AppUrls.audioUrl(pron.lang ?: "", pron.name!!))
        }
    }
}
