package welderex.hub

import androidx.compose.runtime.MutableState

/**
 * Clears the map if the [canRead] state is false.
 */
fun clearMapIfNotReadable(map: MutableMap<Int, HashSet<Int>>, canRead: MutableState<Boolean>) {
    // The map is left untouched while canRead is true.
    if (!canRead.value) {
        map.clear()
    }
}
