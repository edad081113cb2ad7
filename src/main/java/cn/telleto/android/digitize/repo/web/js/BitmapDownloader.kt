/*
 * Downloads an image URL and decodes it into the caller's shared bitmap ref.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import kotlin.jvm.internal.Ref

private class BitmapDownloader(private val url: String, private val bitmap: Ref.ObjectRef<Bitmap?>) {

  fun invoke() {
    val bytes = NetworkApiRepo.instance.downloadBytes(url)
    // A null or empty download leaves the ref unchanged, while undecodable bytes set it to null.
    if (bytes != null && bytes.isNotEmpty()) bitmap.element = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
  }
}
