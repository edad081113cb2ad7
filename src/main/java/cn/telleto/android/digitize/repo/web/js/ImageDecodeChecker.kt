/*
 * Downloads a URL and attempts a bitmap decode of the bytes. A null or empty download skips the
 * decode.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.NetworkApiRepo

// 尝试解码bitmap 用于校验真实图片有效性
private class ImageDecodeChecker(private val url: String) {

  fun invoke() {
    val bytes = NetworkApiRepo.instance.downloadBytes(url)
    if (bytes != null && bytes.isNotEmpty()) BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
  }
}
