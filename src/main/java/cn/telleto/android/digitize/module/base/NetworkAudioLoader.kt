/*
 * Downloads url into the file at path and returns whatever downloadFile returns.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import welderex.hub.ValueHolder3

fun NetworkAudioLoader(url: String, path: ValueHolder3<String>): String {
    val requests = NetworkApiRepo.requests
    return requests.downloadFile(url, path.value)
}
