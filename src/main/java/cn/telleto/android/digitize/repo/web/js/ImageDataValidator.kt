/*
 * Decodes a base64 data-URL image only to check it, and leaves the stripped payload in the holder.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import android.util.Base64
import kotlin.jvm.internal.Ref

/** 校验base64图片数据的真实有效性 */
private class ImageDataValidator(private val holder: Ref.ObjectRef<String>) {

  fun invoke(): Unit? {
    holder.element = holder.element.substring(holder.element.indexOf("base64,") + 7)
    val bytes = Base64.decode(holder.element, 0)
    // A null result means the bytes are not an image, and Unit means they decoded.
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    return Unit
  }

}
