/*
 * Pairs a category name with its list of strings.
 */
package cn.telleto.android.digitize.pojo

data class DictationStructureItem(val category: String, val list: List<String>)
