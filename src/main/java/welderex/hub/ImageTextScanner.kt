/*
 * Reads an image from a content Uri, runs ML Kit's Latin text recognizer on it and passes the
 * recognized text, or null, to a callback. The callback runs once per call: right away when the
 * image cannot be opened or decoded, and otherwise from the recognizer's success or failure
 * listener.
 */
package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.IOException
import java.io.InputStream

class ImageTextScanner(private val context: Context) {

    // 创建识别器实例（使用默认配置）
    private val textRecognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    // 识别图片中的文本，失败时回调 null
    fun recognizeText(uri: Uri, callback: (String?) -> Unit) {
        try {
            // Uri转Bitmap
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            // Decodes the full image at its stored size with no rotation applied; a stream that is
            // not an image gives null here.
            val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()

            if (bitmap == null) {
                callback(null)
                return
            }

            // 创建InputImage（关键：指定旋转角度）
            val inputImage: InputImage =
                InputImage.fromBitmap(
                    bitmap,  // 图片Bitmap
                    0  // 图片旋转角度（0,90,180,270）
                )

            // 执行文本识别（异步回调）
            textRecognizer.process(inputImage)
                .addOnSuccessListener { visionText ->
                    // 处理识别结果
                    val sb = StringBuilder()
                    for (block in visionText.textBlocks) {
                        // Blocks "Hello" and "World" give "Hello\nWorld\n", which trim turns into
                        // "Hello\nWorld"; trim also drops any leading whitespace.
                        sb.append(block.text).append("\n") // 文本块后加换行符
                    }

                    // 返回处理后的文本
                    if (sb.isNotEmpty()) {
                        callback(sb.toString().trim()) // 去除末尾的多余换行符
                    } else {
                        // No blocks leave the builder empty, and that is reported as null rather
                        // than as an empty string.
                        callback(null)
                    }
                }
                .addOnFailureListener {
                    // 错误处理
                    callback(null)
                }
        } catch (e: IOException) {
            // A FileNotFoundException from openInputStream is an IOException and ends up here.
            e.printStackTrace()
            callback(null)
        }
    }
}
