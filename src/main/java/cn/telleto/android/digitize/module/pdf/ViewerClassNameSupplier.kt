/*
 * A zero-argument function that returns the runtime simple class name of the wrapped PageAdapter
 * as Any.
 */
package cn.telleto.android.digitize.module.pdf

import kotlin.jvm.internal.Lambda

class ViewerClassNameSupplier(private val viewerActivity: PdfViewerActivity.PageAdapter) :
        Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return viewerActivity.javaClass.simpleName
    }
}
