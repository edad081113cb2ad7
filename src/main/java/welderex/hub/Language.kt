/*
 * The two languages the app distinguishes: Chinese and English.
 */
package welderex.hub

enum class Language {
	CHINESE,
	ENGLISH
}
