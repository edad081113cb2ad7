/*
 * Writes the bytes found under url in the loaded ".audio" dictionary to path, returning an empty
 * string when writeBytes gives null.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.DictFontLoader
import welderex.hub.FileHelpers.FileUtil
import welderex.hub.ValueHolder3

fun LocalAudioDataLoader(url: String, path: ValueHolder3<String>): String {
    val loader = DictFontLoader.getInstance()
    val dict = loader.getDictionary(".audio")
    val buffer = dict?.searchByKeyForBuffer2(url)
    return FileUtil.writeBytes(path.value, buffer) ?: ""
}
