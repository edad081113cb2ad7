package cn.telleto.android.digitize.module.base

import welderex.hub.FileHelpers
import welderex.hub.FontManager
import welderex.hub.ValueHolder3

/**
 * 从本地音频辞典读取音频并写入文件
 *
 * @param audioPath   音频路径
 * @param entry       文件路径
 */
suspend fun loadLocalAudioBytes(audioPath: String, entry: ValueHolder3<String>) = FileHelpers.writeBytes(
    entry.value,
    FontManager.getInstance().getDictionary(".audio")?.searchByKeyForBuffer(audioPath)
)
