/*
 * Maps a KeyboardResourceType to a font asset path and loads that font through AppResourceHub,
 * with oxford_learnerdict.ttf as the fallback. The companion exposes one Typeface property per
 * type, and each property reads through its own delegate.
 */
package com.welderex.collection.api

import android.graphics.Typeface
import welderex.hub.AppResourceHub
import welderex.hub.KeyboardResourceType
import kotlin.reflect.KProperty

class FontTypfaceProxy(val fontType: KeyboardResourceType) {
    /**
     * Runs on every read of a delegated property, and nothing here keeps the result, so each
     * access calls loadFontWithFallback again.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Typeface? {
        val fontProvider = AppResourceHub.instance
        // 各类字体的 assets 路径；缺字时由 app 字体兜底
        val fontPath = when (fontType) {
            KeyboardResourceType.SONG -> "font/song.ttf"
            KeyboardResourceType.HEI -> "font/hei.ttf"
            KeyboardResourceType.SYMBOL -> "font/phonetic.ttf"
            KeyboardResourceType.SYMBOL_V5 -> "font/haidi_phonetic.ttf"
            else -> "font/oxford_learnerdict.ttf"
        }
        // Types with no branch of their own, such as APP_COMMON, use the same file as both the
        // primary and the fallback path.
        return AppResourceHub.loadFontWithFallback(fontPath, "font/oxford_learnerdict.ttf", fontPath)
    }

    /**
     * Each property loads its own type's font.
     */
    companion object{
        private val songTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.SONG)
        private val heiTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.HEI)
        private val appTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.APP_COMMON)
        private val symbolfaceDelegate = FontTypfaceProxy(KeyboardResourceType.SYMBOL)
        private val symbolV5faceDelegate = FontTypfaceProxy(KeyboardResourceType.SYMBOL_V5)
        /**
         * A read of any of these properties goes through getValue on the matching private
         * delegate.
         */
        val songTypeface by songTypefaceDelegate
        val heiTypeface by heiTypefaceDelegate
        val appTypeface by appTypefaceDelegate
        val symbolface by symbolfaceDelegate
        val symbolV5face by symbolV5faceDelegate
    }
}
