/*
 * Gson type token that captures List<OffLinePackageInfo> so the generic list type survives
 * deserialization.
 */
package cn.telleto.android.digitize.repo.init

import cn.telleto.android.digitize.pojo.OffLinePackageInfo

import com.google.gson.reflect.TypeToken

private class OffLinePackageInfoListToken: TypeToken<List<OffLinePackageInfo>>()
