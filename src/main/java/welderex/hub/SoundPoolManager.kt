/*
 * Keeps one SoundPool for each set of audio attributes, built on first request with up to 32
 * streams. Each pool is wrapped in a SoundPoolHolder, and the pool's load-complete listener
 * reports to that holder.
 */
package welderex.hub

import android.media.AudioAttributes
import android.media.SoundPool

class SoundPoolManager {
    val pools = HashMap<AudioAttributes, SoundPoolHolder>()

    fun getOrCreatePool(audioContextAndroid: AudioContextAndroid) {
        val audioAttributes = audioContextAndroid.toAudioAttributes()

        // Equal attributes reuse the existing entry, so repeated calls create no new pools. The
        // method returns nothing, and callers read pools.
        if (!pools.contains(audioAttributes)) {
            val soundPool  = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(32)
                .build()

            AudioLog.d("Create SoundPool with $audioAttributes")

            val holder = SoundPoolHolder(soundPool)
            soundPool.setOnLoadCompleteListener(SoundPoolLoadListener(holder))

            pools[audioAttributes] = holder
        }
    }
}
