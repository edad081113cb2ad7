// Stands in for leptonica's native image store behind tess-two's Pix and ReadFile (libjpgt, libpngt, liblept of
// tess-two, Android-only libraries): Robolectric shadows. A picture read from a Bitmap is kept as RGBA bytes under a
// handle, which the TessBaseAPI shadow hands to Debian's Tesseract; small working replacement.
package com.googlecode.leptonica.android

import android.graphics.Bitmap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A picture as the engine reads it: 4 bytes (R, G, B, A) a pixel, row after row. */
class LeptonicaPicture(val rgba: ByteArray, val width: Int, val height: Int) {
    companion object {
        private val next = AtomicLong(1)
        private val store = ConcurrentHashMap<Long, LeptonicaPicture>()

        fun put(pix: LeptonicaPicture): Long = next.getAndIncrement().also { store[it] = pix }
        fun get(handle: Long): LeptonicaPicture? = store[handle]
        fun remove(handle: Long) = store.remove(handle)

        fun of(bitmap: Bitmap): LeptonicaPicture {
            val argb = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(argb, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val rgba = ByteArray(argb.size * 4)
            argb.forEachIndexed { i, p ->
                rgba[i * 4] = (p shr 16).toByte(); rgba[i * 4 + 1] = (p shr 8).toByte(); rgba[i * 4 + 2] = p.toByte(); rgba[i * 4 + 3] = (p ushr 24).toByte()
            }
            return LeptonicaPicture(rgba, bitmap.width, bitmap.height)
        }
    }
}

@Implements(value = Pix::class, isInAndroidSdk = false)
class ShadowPix {
    companion object {
        /** The native libraries are not loaded: this store stands in for them. */
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {}

        @JvmStatic
        @Implementation
        fun nativeDestroy(nativePix: Long) {
            LeptonicaPicture.remove(nativePix)
        }
    }
}

@Implements(value = ReadFile::class, isInAndroidSdk = false)
class ShadowReadFile {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {}

        @JvmStatic
        @Implementation
        fun nativeReadBitmap(bitmap: Bitmap): Long = LeptonicaPicture.put(LeptonicaPicture.of(bitmap))
    }
}
