/*
 * Exported entry points of the OCR module, each starting an activity from the given context.
 * ocrTargetLanguage is the only stored state in this object. openPhotoTranslation,
 * openPhotoHmsTranslation and openVoiceTranslation each reset it to CHINESE before launching.
 * openPhotoEditor sets it from its argument unless that argument is null.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import android.content.Intent
import com.welderex.lib.ai.ui.AiHomeDemoActivity
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import welderex.hub.AiHomeCallback
import welderex.hub.Language
import welderex.hub.ModuleThemeProvider
import welderex.hub.PhotoTextSearchListener
import welderex.hub.TranslationListener

/**
 * OCR module exported APIs.
 */
object WelderexOcrPpModule {

    fun bindTextSearchListener(listener: PhotoTextSearchListener? = null) {}

    var moduleThemeProvider: ModuleThemeProvider?
        get() = null
        set(value) {}

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * explicit getPhotoTextSearchListener function below.
     */
    @get:JvmName("photoTextSearchListenerValue")
    var photoTextSearchListener: PhotoTextSearchListener?
        get() = null
        set(value) {}

    fun getPhotoTextSearchListener(): PhotoTextSearchListener? = photoTextSearchListener

    var ocrTargetLanguage: Language = Language.CHINESE

    fun openAiHomeDemo(context: Context) {
        context.startActivity(Intent(context, AiHomeDemoActivity::class.java))
    }

    fun openOcrRecognition(context: Context) {
        context.startActivity(Intent(context, PhotoEditorActivity::class.java))
    }

    var translationListener: TranslationListener?
        get() = null
        set(value) {}


    /**
     * The JvmName avoids a JVM signature clash with the explicit getAiHomeCallback function below.
     */
    @get:JvmName("aiHomeCallbackValue")
    var aiHomeCallback: AiHomeCallback?
        get() = null
        set(value) {}

    fun getAiHomeCallback(): AiHomeCallback? = aiHomeCallback

    // set target language, not remember last translation language
    fun openPhotoEditor(context: Context, listener: PhotoTextSearchListener? = null, ocrTargetLanguage: Language? = Language.CHINESE) {
        // A null argument keeps the previous value; for example, if ENGLISH is set and null is
        // passed, ENGLISH stays.
        ocrTargetLanguage?.let { this.ocrTargetLanguage = it }
        context.startActivity(Intent(context, PhotoEditorActivity::class.java))
    }

    @Deprecated(message = "use @openPhotoHmsTranslation")
    fun openPhotoTranslation(context: Context, listener: PhotoTextSearchListener? = null) {
        ocrTargetLanguage = Language.CHINESE
        context.startActivity(Intent(context, PhotoTranslationActivity::class.java))
    }

    fun openPhotoHmsTranslation(context: Context, listener: TranslationListener? = null) {
        ocrTargetLanguage = Language.CHINESE
        // set target language, not remember last translation language
        context.startActivity(Intent(context, PhotoHmsTranslationActivity::class.java))
    }

    fun openVoiceTranslation(
        context: Context,
        listener: TranslationListener? = null,
        homeMode: Boolean = false
    ) {
        ocrTargetLanguage = Language.CHINESE
        // homeMode is passed to VoiceTranslationActivity as the boolean extra "extra_home_mode".
        context.startActivity(Intent(context, VoiceTranslationActivity::class.java).apply {
            putExtra("extra_home_mode", homeMode)
        })
    }

}
