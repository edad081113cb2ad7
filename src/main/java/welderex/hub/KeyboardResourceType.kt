/*
 * Lists seven kinds of keyboard resource as names only, with no data.
 */
package welderex.hub

enum class KeyboardResourceType {
    APP_COMMON,
    PINYIN,
    SPECIAL,
    SYMBOL,
    SYMBOL_V5,
    HEI,
    SONG
}
