/*
 * Saves one OCR result to history as a coroutine body. The bitmap is written as a PNG under the
 * ocrhistory/ storage folder. A record holding that path, the source and translated text, the
 * current user and the atype id is then stored through the view model's history DAO. invoke builds
 * a fresh copy through create and runs invokeSuspend at once, so every step runs on the caller's
 * thread with no suspension point.
 */
package welderex.hub

import android.graphics.Bitmap

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope

class OcrHistorySaveTask(
    val bitmap: Bitmap,
    val viewModel: PhotoEditViewModel,
    val sourceText: String,
    val translatedText: String,
    completion: Continuation<Any?>?
) : BiAction, SuspendLambda(2, completion) {
    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)

        // The file name comes from WelderexAppEnvApi.ts, so two saves with the same ts write to the
        // same file.
        val imagePath = TextJoiner.concat(
            WelderexAppFileApi.getFileStoragePath("ocrhistory/"),
            WelderexAppEnvApi.ts,
            ".png"
        )

        // mkdir creates only the last folder level, so the storage root must already exist for the
        // write below to succeed.
        if (!WelderexAppFileApi.isFileExist(WelderexAppFileApi.getFileStoragePath("ocrhistory/"))) {
            val path = WelderexAppFileApi.getFileStoragePath("ocrhistory/")
            if (path != null) {
                File(path).mkdir()
            }
        }

        val imageFile = File(imagePath)
        var out: FileOutputStream? = null

        try {
            out = FileOutputStream(imageFile)
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        } catch (e: IOException) {
            e.printStackTrace()
            // Returning here skips saveData, so no history record is stored for an image whose
            // file could not be opened.
            return Unit
        } finally {
            out?.flush()
            out?.close()
        }

        viewModel.historyDao.value.saveData(
            OcrTranslationInfo(
                WelderexAppAccountApi.getCurrentLoginUserUid(),
                WelderexAppEnvApi.atypeId.toString(),
                imagePath,
                sourceText,
                translatedText,
                viewModel.firstLoad
            )
        )

        val message = "saved:ImagePath:$imagePath"
        WelderexLogApi.error(viewModel.tag, message)

        return Unit
    }

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OcrHistorySaveTask(bitmap, viewModel, sourceText, translatedText, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a CoroutineScope and p2 a Continuation, or these casts throw
        // ClassCastException.
        val task = create(p1 as CoroutineScope, p2 as Continuation<*>) as OcrHistorySaveTask
        return task.invokeSuspend(Unit)
    }
}
