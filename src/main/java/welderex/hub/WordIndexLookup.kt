package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

/**
 * 清空词条后按需分词，再查找当前搜索词在词条列表中的下标
 */
suspend fun AiHomeViewModel.wordIndexLookup(word: String) {
    // Both definition lists are cleared before any lookup for the new word.
    this.wordDefinitions.value = null
    this.pendingWordDefinitions.value = null

    // Only words without a cached segmentation are split again; either way the definitions are
    // set from the segmentation before the lookup below.
    if(this.sentenceCache[word] == null){
        this.runPhotoTextSearch(word){ splitResult ->
            this.sentenceCache[word] = splitResult
            this.wordDefinitions.value = splitResult
        }
    } else if (this.sentenceCache[word] as List<*>? != null) {
        this.wordDefinitions.value = this.sentenceCache[word]
    }
    val definitions = this.wordDefinitions.value
    if (definitions != null) {
        // Case-insensitive match on the entry word or its split word; -1 when nothing matches.
        val index = definitions.indexOfFirst {
            (it.word?.contains(this.searchState.value!!.first, true) == true) || (it.splitInfo != null && it.splitInfo?.word?.contains(this.searchState.value!!.first, true) == true)
        }
        this.count.value = index
        // Nothing matched, so the current input text is selected instead.
        if (index == -1) {
            /**
             * 词条列表中，没有选择词条
             */
            handleSelectedWord(this.inputText.value ?: "", "", 0, false)
        }
    }
}
