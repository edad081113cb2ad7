/*
 * Looks up a dictionary word record by wordId and turns each character of its word into a pinyin
 * entry with its SVG content. It then posts the list to the repository's pinyinList. Any throwable
 * is caught and logged, so callers never see a failure.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi

class PinyinSvgLoadCoroutine(
    private val repository: SvgViewModel,
    private val wordId: String
) {
    suspend fun loadPinyinSvgs() {
        try {
            // A null lookup result ends the method without posting, so pinyinList keeps whatever
            // it held before.
            val ciku = repository.getCikuDataByUwid(
                DictWord::class.java,
                wordId,
                ".dict",
                17204
            ) ?: return
            val list = mutableListOf<ChinesePinyinEntity>()
            ciku.word?.forEach {
                val bean = ChinesePinyinEntity(it.toString(), "")
                bean.svgFileString = SvgViewModel.loadSvg(it.toString())
                // Characters without SVG content stay in the list, flagged with noSvgFlag.
                if (bean.svgFileString.isNullOrEmpty()) {
                    bean.noSvgFlag = true
                }
                list.add(bean)
            }
            repository.pinyinList.postValue(list)
        } catch (err: Throwable) {
            WelderexLogApi.error(BaseViewModel.TAG, err.message)
        }
    }
}
