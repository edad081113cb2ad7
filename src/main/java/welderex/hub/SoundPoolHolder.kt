/*
 * Pairs a SoundPool with two synchronized, insertion-ordered maps of playback state, one keyed by
 * sound id and one by SoundKey.
 */
package welderex.hub

import android.media.SoundPool

import java.util.Collections
import java.util.LinkedHashMap

class SoundPoolHolder(val soundPool: SoundPool) {
    // 音效ID对应的播放状态
    val playersById = Collections.synchronizedMap(LinkedHashMap<Int, PlaybackState>())

    // 音效对应的播放状态列表
    val playersByKey = Collections.synchronizedMap(LinkedHashMap<SoundKey, MutableList<PlaybackState>>())

}
