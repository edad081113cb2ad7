/*
 * Gson type token that keeps the element type of a List of DictationStructureItem at runtime.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.pojo.DictationStructureItem
import com.google.gson.reflect.TypeToken

internal class DictationStructureItemListType : TypeToken<List<DictationStructureItem>>()
