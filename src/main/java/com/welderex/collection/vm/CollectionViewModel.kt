package com.welderex.collection.vm

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.tools.CustomTypefaceSpan
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.KeyboardResourceType
import welderex.hub.PairValue
import welderex.hub.CjkText.StringUtils2
import welderex.hub.WordDefinitionHelper
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Collection ViewModel
 */
open class CollectionViewModel : WordDefinitionHelper() {
    // Current favorite category
    var currentCategory: FavoriteCategory? = null

    // Cached words
    internal val cachedWords = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()

    // 载入逐个按发起顺序执行：先发起的旧载入不会晚于新载入投递结果（也不会同时改 cachedWords）
    internal val loads = Dispatchers.IO.limitedParallelism(1)

    // Cached uwids
    internal val pendingUwids = ArrayList<String>()

    // Selected item list
    internal val selectedItems = ArrayList<Any>()

    // Current gtype
    var gtype: Int? = 1

    // 当前收藏类型
    var favType: Int? = null

    val annotationWord = MutableLiveData<IInsideWord?>()

    val isMultipleChoiceMode = MutableLiveData<Boolean>()

    // Position pair
    val positionLiveData = MutableLiveData<PairValue<Int, Int>?>(null)

    // MultiItemEntity data list
    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()

    companion object {
        // Page size for sentence requests
        const val DEFAULT_PAGE_SIZE = 5

        private val TAG by lazy { CollectionViewModel::class.java.simpleName }

        /**
         * Build a spannable text string for collection items.
         */
        fun buildSpannableText(
            vm: CollectionViewModel,
            word: IInsideWord?,
            mode: Int?,
            symbolSize: Int
        ): SpannableStringBuilder {
            var text = WordDefinitionHelper.getDefinition(word)
            val chineseMeaning: String? = WordDefinitionHelper.getChineseMeaning(word)
            // Mode 0 joins definition and Chinese meaning with a space, leaving out a missing
            // part. Mode 1 prefers the Chinese meaning and mode 2 the definition, each
            // falling back to the other. Any other mode gives null.
            text = when (mode) {
                0 -> listOf(text, chineseMeaning).filter { !it.isNullOrEmpty() }.joinToString(" ")
                1 -> chineseMeaning.takeIf { !it.isNullOrEmpty() } ?: text
                2 -> text.takeIf { !it.isNullOrEmpty() } ?: chineseMeaning
                else -> null
            }
            text = StringUtils2.stripHtmlTags(text)
            val htmlText = WelderexAppStringApi.text2Html(text)

            val spannableStr = SpannableStringBuilder(htmlText)
            val characterSymbol = AppBaseApplication.getInstance().getString(
                R.string.symbol_def, WordDefinitionHelper.getPinyinOrDef(word, true)
            )

            // Words of language "z" use the Hei typeface for the symbol
            val symbolTypeface by (if (word?.language == "z") {
                FontTypfaceProxy(KeyboardResourceType.HEI)
            } else {
                FontTypfaceProxy(KeyboardResourceType.APP_COMMON)
            })
            val textTypeface by FontTypfaceProxy(KeyboardResourceType.APP_COMMON)
            val spanSymbol = CustomTypefaceSpan(
                symbolTypeface,
                symbolSize.toFloat(),
                Color.parseColor("#9D4E4E")
            )
            val textSpan = CustomTypefaceSpan(
                "regular",
                textTypeface,
                symbolSize.toFloat()
            )
            val string = SpannableString(WelderexAppStringApi.text2Html(IInsideWord.handlerTag(characterSymbol)))
            string.setSpan(spanSymbol, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStr.setSpan(textSpan, 0, spannableStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Inserting at 0 puts the coloured symbol before the definition, and the span set on
            // the symbol string moves with it.
            spannableStr.insert(0, string)
            return spannableStr
        }
    }

    /**
     * Load favorite categories
     * @param type category type
     * @param gtypeId gtype id, the app's gtype id when null
     */
    fun loadFavoriteCategories(type: Int, gtypeId: String?): List<FavoriteCategory>? {
        // A null gtypeId falls back to the app-wide id, not to the gtype field.
        return DBCollectionApi.getCollectionList(type, gtypeId ?: WelderexAppEnvApi.gtypeId.toString())
    }

    /**
     * Request sentence data for the given uwids
     * @param gtypeId gtype id, the app's gtype id when null
     * @param sortType sort order
     * @param uwidList list of uwids to fetch
     * @param page page number
     */
    fun requestSentenceData(gtypeId: String?, sortType: String, uwidList: ArrayList<String>, page: Int): List<MultiItemEntity>? {
        // Pages always hold DEFAULT_PAGE_SIZE items, which is 5.
        return CollectionRequestApi.requestSentenceDataWithInfo(uwidList, DEFAULT_PAGE_SIZE, page, sortType, gtypeId ?: WelderexAppEnvApi.gtypeId.toString(), this)
    }

    /**
     * Get cached words list
     */
    fun getCachedWords(): ArrayList<CollectionSubstanceSubitemOne<IInsideWord>> {
        // Returns the backing list, so changes made by callers alter the cache.
        return cachedWords
    }

    /**
     * Load a word by its uwid from local data
     * @param uwid the uwid of the word
     * @param questId gtype id of the local data, the current gtype when null
     * @return the full IInsideWord or null if not found
     */
    fun getSentenceByUwid(uwid: String?, questId: String?): IInsideWord? {
        // With no uwid there is nothing to look up.
        if (uwid.isNullOrEmpty()) {
            return null
        }
        return try {
            val localContent: String? = try {
                // The store is keyed by questId, else by the gtype field, which renders as "null"
                // when unset.
                val content = WelderexAppLexiconApi.getADict((questId ?: gtype.toString()) + ".example")?.searchByUwid2(uwid)
                // An empty result is treated like a missing store or no match.
                if (content.isNullOrEmpty()) {
                    null
                } else {
                    content
                }
            } catch (ignored: Exception) {
                WelderexLogApi.exception(WordDefinitionHelper.tag, ignored)
                null
            }
            // Gives null when gsonHolder is null or when no content was found.
            gsonHolder.value.fromJson<IInsideWord?>(localContent, object : TypeToken<IInsideWord?>() {}.type)
        } catch (e: Exception) {
            WelderexLogApi.exception("getSentenceByUwid()", e)
            null
        }
    }

    /**
     * 读取该类型下的全部收藏夹（数据库查询在 IO 线程）
     */
    suspend fun getFavoriteCategories(gtypeId: Int, type: Int): List<FavoriteCategory>? =
        withContext(Dispatchers.IO) {
            loadFavoriteCategories(type, gtypeId.toString())
        }

    /**
     * The live selection list, not a copy.
     */
    fun getSelectedItems(): ArrayList<Any> {
        return selectedItems
    }

    // Getters
    fun getPendingUwids(): ArrayList<String> = pendingUwids

    /**
     * Final, so subclasses cannot skip this cleanup. Only cachedWords is emptied here.
     */
    final override fun onCleared() {
        super.onCleared()
        cachedWords.clear()
        WelderexLogApi.info(TAG, "CollectionViewModel cache onCleared()")
    }
}
