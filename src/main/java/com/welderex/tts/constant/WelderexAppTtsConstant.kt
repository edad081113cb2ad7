/*
 * Groups TTS constants; holds one source-retained annotation for supported languages.
 */
package com.welderex.tts.constant

object WelderexAppTtsConstant {

	/**
	 * Tts支持的语言
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class AppSupportedLanguages

}
