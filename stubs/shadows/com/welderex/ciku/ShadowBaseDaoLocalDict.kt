// Stands in for hdcklib, the native lexicon engine behind com.welderex.ciku.BaseDaoLocalDict (small working replacement).
// Pack format (assets ciku/, book/, lesson/: <name>.adgz, plain or gzipped): either a JSON object {key: value}, or a
// multi-entry text form, each entry a line "=== <key>" followed by its value's text up to the next such line.
// A value is read as: a string → its UTF-8 bytes ("base64:…" → those bytes: audio, images); an array of numbers →
// big-endian int32s (.index word lists); any other object or array → its JSON text. An object value with a "key"
// (headword) is an entry under its uwid: searchByUwid gives "uwid\tkey\t{json}", searchByUwidForKey the headword,
// searchByKey(headword) the tab-separated uwids of its entries, searchForSameKeys the headwords equal to it ignoring
// case, clickCnMatch the uwids of the headwords around a tapped point. convertADict unpacks a pack to the data file
// that loadADict then keeps under the handle (its 2nd argument) every later call passes first.
package com.welderex.ciku

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

@Implements(BaseDaoLocalDict::class)
class ShadowBaseDaoLocalDict {

    @Implementation
    fun convertADict(dictId: Int, src: String, dest: String, model: Int): Int = try {
        val text = unpack(File(src).readBytes())
        parse(text)
        File(dest).writeText(text)
        0
    } catch (e: Exception) {
        -1
    }

    @Implementation
    fun loadADict(mode: Int, handle: Int, src: String, model: Int): Int = try {
        loaded[handle] = parse(File(src).readText())
        0
    } catch (e: Exception) {
        -1
    }

    @Implementation
    fun releaseADict(handle: Int) {
        loaded.remove(handle)
    }

    @Implementation
    fun searchByKey(handle: Int, key: String): ByteArray? {
        val entries = loaded[handle] ?: return null
        // 路径形式的 key 也按文件名（不含扩展名）查，如音频 "…/apple_gb_1.mp3"
        (entries[key] ?: entries[key.substringAfterLast('/').substringBeforeLast('.')])?.let { return bytes(it) }
        return words(entries).filter { it.second.optString("key") == key }.joinToString("\t") { it.first }
            .takeIf { it.isNotEmpty() }?.toByteArray()
    }

    @Implementation
    fun searchByUwid(handle: Int, uwid: Int): ByteArray? {
        val value = loaded[handle]?.get(uwid.toString()) ?: return null
        return if (value is JSONObject) "$uwid\t${value.optString("key")}\t$value".toByteArray() else bytes(value)
    }

    @Implementation
    fun searchByUwidForKey(handle: Int, uwid: Int): ByteArray? =
        (loaded[handle]?.get(uwid.toString()) as? JSONObject)?.optString("key")?.toByteArray()

    @Implementation
    fun searchForSameKeys(handle: Int, key: String): String? =
        words(loaded[handle] ?: emptyMap()).map { it.second.optString("key") }.filter { it.equals(key, true) }
            .distinct().joinToString("\t").takeIf { it.isNotEmpty() }

    /** 点击处（prev 与 next 之间）所在的词头，长的在前 */
    @Implementation
    fun clickCnMatch(handle: Int, prev: String, next: String): ByteArray? {
        val text = prev + next
        return words(loaded[handle] ?: emptyMap()).filter { (_, word) ->
            val key = word.optString("key")
            key.isNotEmpty() && (maxOf(0, prev.length - key.length + 1)..prev.length).any { text.startsWith(key, it) }
        }.sortedByDescending { it.second.optString("key").length }.joinToString("\t") { it.first }
            .takeIf { it.isNotEmpty() }?.toByteArray()
    }

    companion object {
        private val loaded = ConcurrentHashMap<Int, Map<String, Any>>()

        private fun unpack(data: ByteArray): String =
            if (data.size > 1 && data[0] == 0x1f.toByte() && data[1] == 0x8b.toByte()) {
                GZIPInputStream(data.inputStream()).use { String(it.readBytes()) }
            } else String(data)

        /** 词库文本 → key 到值（字符串、JSONObject 或 JSONArray） */
        fun parse(text: String): Map<String, Any> {
            val map = LinkedHashMap<String, Any>()
            if (text.trimStart().startsWith("{")) {
                val json = JSONTokener(text).nextValue() as JSONObject
                json.keys().forEach { map[it] = json.get(it) }
            } else {
                text.split(Regex("(?m)^=== ")).drop(1).forEach {
                    map[it.substringBefore('\n').trim()] = it.substringAfter('\n', "")
                }
            }
            return map
        }

        /** 值按读取格式转成字节 */
        fun bytes(value: Any): ByteArray = when {
            value is String && value.startsWith("base64:") -> Base64.getMimeDecoder().decode(value.substring(7))
            value is String -> value.toByteArray()
            value is JSONArray && (0 until value.length()).all { value.get(it) is Number } ->
                ByteBuffer.allocate(value.length() * 4).apply { (0 until value.length()).forEach { putInt(value.getInt(it)) } }.array()
            else -> value.toString().toByteArray()
        }

        private fun words(entries: Map<String, Any>) =
            entries.mapNotNull { (k, v) -> if (v is JSONObject && v.has("key")) k to v else null }
    }
}
