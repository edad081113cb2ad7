/*
 * Declares an empty class with no members or supertype.
 */
package cn.telleto.android.digitize.module.dict.ui

class WordSearchV5Activity
