/*
 * Holds LiveData state for a list of translation history entries, the loading flag and select-all
 * flag, and the currently selected entry. It also lazily provides the history DAO and a Gson
 * instance. Both DAO accessors read the same lazy value. The Gson has MLTextJsonAdapter
 * registered, so MLText fields can be rebuilt from a JSON object whose blocks sit under "plates".
 */
package com.welderex.lib.ocr.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLText
import welderex.hub.TaggedViewModel
import java.lang.reflect.Type

class OcrHistoryViewModel : TaggedViewModel() {

    val historyList = MutableLiveData<List<OcrTranslationInfo>>()
    val isLoading = MutableLiveData(false)
    // 全选状态（取消选择时置为 false）
    @JvmField
    val selectAll = MutableLiveData(false)

    // 编辑（多选）模式，与 isLoading 为同一个 LiveData
    @JvmField
    val editMode: MutableLiveData<Boolean> = isLoading
    var selectedTranslation: OcrTranslationInfo? = null
    /**
     * Resolved on the first read of historyDao or getHistoryDao(), so creating the view model does
     * not touch the database.
     */
    private val historyDaoLazy = lazy {
        OcrDatabaseRepository.roomDatabase.ocrHistoryDao()
    }

    // 拍照翻译历史的 Dao（两种写法的调用方都有）
    @get:JvmName("historyDaoValue")
    val historyDao: TranslationHistoryDao
        get() = historyDaoLazy.value

    fun getHistoryDao(): TranslationHistoryDao = historyDaoLazy.value

    /**
     * Built once, on first use.
     */
    internal val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeAdapter(MLText::class.java, MLTextJsonAdapter())
            .create()
    }
    class MLTextJsonAdapter : JsonDeserializer<MLText> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MLText {
            // Any exception thrown while reading plates or building the MLText is logged and
            // replaced by an empty MLText, so one malformed value does not make the deserializer
            // throw.
            return try {
                // The block list is deserialized through the shared context, so other adapters
                // registered on the same Gson apply to its elements.
                val plates = context?.deserialize<List<MLText.Block>>(
                    json?.asJsonObject?.getAsJsonArray("plates"),
                    object : TypeToken<List<MLText.Block?>?>() {}.type
                )
                MLText(plates)
            } catch (e: Exception) {
                WelderexLogApi.info("MLTextJsonAdapter", e.message)
                MLText()
            }
        }
    }


}
