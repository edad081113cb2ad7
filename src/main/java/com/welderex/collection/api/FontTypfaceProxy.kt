package com.welderex.collection.api

import android.graphics.Typeface
import welderex.hub.AppResourceHub
import welderex.hub.KeyboardResourceType
import kotlin.reflect.KProperty

/**
 * getValue runs on every read of a delegated property, so no typeface is cached.
 */
class FontTypfaceProxy(val fontType: KeyboardResourceType) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Typeface? {
        val fontProvider = AppResourceHub.instance
        // The font is looked up with fixed "null" arguments; fontType is not consulted
        return AppResourceHub.loadFontWithFallback("null", "null", "null")
    }

    /**
     * All five properties resolve identically because getValue ignores fontType.
     */
    companion object{
        private val songTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.SONG)
        private val heiTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.HEI)
        private val appTypefaceDelegate = FontTypfaceProxy(KeyboardResourceType.APP_COMMON)
        private val symbolfaceDelegate = FontTypfaceProxy(KeyboardResourceType.SYMBOL)
        private val symbolV5faceDelegate = FontTypfaceProxy(KeyboardResourceType.SYMBOL_V5)
        val songTypeface by songTypefaceDelegate
        val heiTypeface by heiTypefaceDelegate
        val appTypeface by appTypefaceDelegate
        val symbolface by symbolfaceDelegate
        val symbolV5face by symbolV5faceDelegate
    }
}
