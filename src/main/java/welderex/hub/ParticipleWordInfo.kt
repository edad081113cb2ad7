/*
 * An immutable value pairing an item type with a nullable key and a nullable punctuation flag.
 */
package welderex.hub

data class ParticipleWordInfo(
    val itemType: Int,
    val key: String?,
    val isPunctuation: Boolean?
)
