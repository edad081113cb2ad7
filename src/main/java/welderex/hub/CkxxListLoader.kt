/*
 * Reads the category list from an asset JSON file and filters each category's entries by the view
 * model's current keyword. It then flattens the result into one list where each non-empty category
 * is a header row (viewType 0) followed by its entries. Header titles go to wordList and rows go
 * to courseList, both through postValue.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FuluCkxxCategoryInfo
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import com.google.gson.reflect.TypeToken

class CkxxListLoader(private val viewModel: DictionaryViewModel) {
    fun load() {
        val keyword = viewModel.keyword.value
        val json = FileHelpers.FileUtil.readAssetText(
            BaseApplication.getInstance(),
            "json/fulu_ckxx.json"
        )
        val categoryList = viewModel.gson.fromJson<List<FuluCkxxCategoryInfo>>(json, object : TypeToken<List<FuluCkxxCategoryInfo>>() {}.type)
        val wordList = mutableListOf<FuluCkxxInfo>()
        val listUnitTitle = mutableListOf<String>()
        categoryList.forEach { category ->
            val categoryRow = FuluCkxxInfo().apply {
                viewType = 0
                // childCount is the category's full size, not the filtered count. For example, 5
                // entries with 2 matches still give a header count of 5.
                childCount= category.list.size
                name = category.key
            }
            val lessonList = mutableListOf<FuluCkxxInfo>()
            if (!keyword.isNullOrEmpty()) { // 按关键字过滤
                lessonList.addAll(category.list.filter {  lesson ->
                    val wordMatches = lesson.word?.let { word ->  word.contains(keyword, true) } ?: false
                    val chnMatches = lesson.chn?.let { chn ->  chn.contains(keyword, true) } ?: false
                    val matchingVariants = lesson.variant?.filter { variantInfo ->
                        variantInfo.def?.let { definition ->  definition.contains(keyword, true) } ?: false
                    }
                    // An entry matches, ignoring case, if its word, its chn text or any variant
                    // def contains the keyword. A null field counts as no match.
                    wordMatches || chnMatches || matchingVariants != null && matchingVariants.isNotEmpty()
                })
            } else {
                lessonList.addAll(category.list)
            }

            if (!lessonList.isNullOrEmpty()) {
                wordList.add(categoryRow)
                wordList.addAll(lessonList)
                listUnitTitle.add(category.key)
            }
        }
        viewModel.wordList.postValue(listUnitTitle)
        viewModel.courseList.postValue(wordList)
    }
}
