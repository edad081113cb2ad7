package welderex.hub

import androidx.compose.foundation.lazy.layout.IntervalList

// Runs IntervalList.forEach with the bounds defaulting to the whole list.
internal fun <T> IntervalList<T>.forEach(startIndex: Int = 0, endIndex: Int = size - 1, block: (IntervalList.Interval<T>) -> Unit) {
    // A member with matching parameters wins over an extension, so this calls the IntervalList
    // member and does not recurse.
    return forEach(startIndex , endIndex , block)
}
