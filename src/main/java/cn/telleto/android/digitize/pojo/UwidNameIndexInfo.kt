/*
 * Names a start/count span and tests whether an index lies within it after dividing both ends by
 * four.
 */
package cn.telleto.android.digitize.pojo

class UwidNameIndexInfo(var name: String, var start: Int, var count: Int) {
    fun fitIndexDuration(index: Int): Boolean {
        val startIndex = start / 4
        val endIndex = (start + count) / 4
        // Both ends are inclusive: start 8 and count 5 give 8/4=2 and 13/4=3, so indexes 2 and 3
        // match.
        return (index <= endIndex && startIndex <= index)
    }
}
