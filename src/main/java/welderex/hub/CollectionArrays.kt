/*
 * Copies a collection's elements into an Object array, in two forms: one always allocates, and one
 * fills a caller-given array when it is big enough. Both walk the iterator rather than trusting
 * size(). If the collection changes while it is being copied, the result grows or is trimmed to
 * the elements actually seen.
 */
package welderex.hub

import java.util.Arrays

@JvmName("toArray")
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // size() and the iterator can disagree if the collection changed after size was read, so an
    // empty walk still yields the shared empty array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            // Example: index 4 gives (13 ushr 1) = 6. If the product wraps so newSize is not
            // larger than index, the size jumps to Int.MAX_VALUE - 2. It throws OutOfMemoryError
            // only when it is already there.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size() reported: trim to the count copied, e.g. size 5 but 3
            // seen gives length 3.
            return Arrays.copyOf(result, index)
        }
    }
}

@JvmName("toArray")
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // An empty collection still marks the caller's array with null in slot 0 and returns that
        // same array.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // When the collection does not fit, a new array of size() is made with the caller array's
    // runtime component type, so typed arrays keep their type.
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // result stays the caller's array only while nothing has grown it. Example: caller
            // array of 5 and 3 elements fill slots 0..2, and slot 3 becomes null.
            if (result === array) {
                // null-terminate when the caller's array was used
                array[index] = null
                return array
            }
            return Arrays.copyOf(result, index)
        }
    }
}

val EMPTY_ARRAY = arrayOfNulls<Any>(size = 0)
