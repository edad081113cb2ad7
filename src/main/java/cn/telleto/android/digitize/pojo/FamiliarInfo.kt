package cn.telleto.android.digitize.pojo

/**
 * 熟词信息，与收藏模块共用 com.welderex.collection.pojo.FamiliarInfo
 */
typealias FamiliarInfo = com.welderex.collection.pojo.FamiliarInfo
