/*
 * Reuses WordPageSliceActivity unchanged, except that findCachedView reads and fills
 * compatViewCache instead of the parent's cache.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View

/**
 * 词库页面容器
 */
class WordPageSliceCompatActivity : WordPageSliceActivity() {
    private val compatViewCache = mutableMapOf<Int, View?>()

    override fun findCachedView(id: Int): View? {
        return compatViewCache.getOrPut(id) { findViewById(id) }
    }
}
