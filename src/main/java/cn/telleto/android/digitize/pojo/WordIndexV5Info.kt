/*
 * Holds one node of a word index tree: its key, parent key, level, expanded state, child list and
 * optional dictionary word.
 */
package cn.telleto.android.digitize.pojo

import androidx.databinding.ObservableBoolean

class WordIndexV5Info {
    var uwid: String? = null
    var name: String? = null
    var isExpanded: Boolean = false
    var level: Int = 0
    var indexKey: String? = null
    var indexParentKey: String? = null
    var isFree: Boolean = false
    var childCount: Int = 0
    var childList: List<WordIndexV5Info> = ArrayList()
    var viewType = 1
    var dictWord: DictWord? = null
    /**
     * Observable, so bound views update when the mark is toggled.
     */
    var marked = ObservableBoolean(false)
    var isSelected: Boolean = false
        private set
}
