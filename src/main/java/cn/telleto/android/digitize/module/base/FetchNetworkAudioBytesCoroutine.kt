package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import welderex.hub.ValueHolder3

/**
 * 网络下载音频文件
 *
 * @param url   音频地址
 * @param entry 文件路径
 */
suspend fun fetchNetworkAudioBytes(url: String, entry: ValueHolder3<String>) = NetworkApiRepo.downloadFile(url, entry.value)
