/*
 * Wraps one string-to-string map that keeps its insertion order.
 */
package cn.telleto.android.digitize.pojo

import java.util.LinkedHashMap

class IndexCategoriesInfo(val category: LinkedHashMap<String, String>)
