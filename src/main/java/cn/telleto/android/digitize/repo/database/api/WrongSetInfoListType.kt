/*
 * Gson type token that lets a JSON array deserialize into a List of WrongSetInfo.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.pojo.WrongSetInfo
import com.google.gson.reflect.TypeToken

internal class WrongSetInfoListType : TypeToken<List<WrongSetInfo>>() {
}
