package welderex.hub

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A Function2 used as a word-list callback: a true flag appends a non-null word, duplicates
 * included.
 */
class WordListAction(private val list: SnapshotStateList<String>) : Function2<Boolean, String?, Unit> {
    override fun invoke(isAdd: Boolean, word:String?) {
        if (isAdd) {
            word?.apply {
                list.add(this)
            }
        } else {
            // Removes the first equal entry, if any.
            list.remove(word)
        }
    }

}
