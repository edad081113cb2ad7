/*
 * Captures the nullable DictWord type for generic Gson deserialization.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord

import com.google.gson.reflect.TypeToken

class GetSentenceByUwidTypeToken : TypeToken<DictWord?>()
