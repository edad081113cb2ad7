/*
 * Shows a cover image in the fragment's imageView, preferring a cached file under the "image/"
 * storage path named by Md5Util.md5 of the key. load must run in a coroutine: on a cache miss it
 * downloads on the IO dispatcher, then sets the view after returning from withContext, falling
 * back to the default module cover when the file still fails Md5Util.isFileValid.
 */
package com.welderex.lib.lesson.module.unitlist

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.davemorrissey.labs.subscaleview.ImageSource
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import welderex.hub.Md5Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoverImageLoader(private val imageKey: String?, private val fragment: LessonIntroduceFragment){
    suspend fun load(){
        val localCover = WelderexAppFileApi.getFileStoragePath("image/") + Md5Util.md5(imageKey)
        var savePath: String? = localCover
        if (Md5Util.isFileValid(savePath)) {
            fragment.binding.imageView.setImage(ImageSource.uri(savePath!!))
        } else {
            withContext(Dispatchers.IO) {
                // The request's return value replaces savePath, so the second check tests whatever
                // path the download reports.
                savePath = WelderexAppRequestApi.downloadFileRequest(
                    imageKey,
                    savePath
                )
            }
            if (Md5Util.isFileValid(savePath)) {
                fragment.binding.imageView.setImage(ImageSource.uri(savePath!!))
            } else {
                fragment.binding.imageView.setImage(ImageSource.resource(R.drawable.cover_module_default))
            }
        }
    }
}
