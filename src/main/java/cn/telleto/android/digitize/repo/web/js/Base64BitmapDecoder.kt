/*
 * Decodes a base64 data-URL into a Bitmap and writes the result back through the caller's shared
 * refs.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlin.jvm.internal.Ref

private class Base64BitmapDecoder(private val imgData: Ref.ObjectRef<String>, private val bitmap: Ref.ObjectRef<Bitmap?>) {
  fun invoke() {
    // Keeps the text after "base64,". Without that marker, indexOf gives -1, so the first six
    // characters are dropped instead.
    imgData.element = imgData.element.substring(imgData.element.indexOf("base64,") + 7)
    val bytes = Base64.decode(imgData.element, 0)
    bitmap.element = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
  }
}
