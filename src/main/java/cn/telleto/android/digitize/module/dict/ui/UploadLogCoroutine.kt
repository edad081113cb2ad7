/*
 * A suspend block that writes a string under the given key into PageCacheStore's "17204" area, as
 * bytes from NetworkApiRepo.toBytes; the scope is unused.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.network.NetworkApiRepo

import welderex.hub.PageCacheStore

import kotlinx.coroutines.CoroutineScope

internal class UploadLogCoroutine(
    private val key: String,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PageCacheStore.write("17204", key, NetworkApiRepo.instance.toBytes(content))
    }
}
