package cn.telleto.android.digitize.module.pdf

import welderex.hub.AbstractLambda

class ViewerClassNameSupplier(private val viewerActivity: PdfViewerActivity.PageAdapter) :
        AbstractLambda(0), Function0<Any> {

    /**
     * Computed on each call from the adapter's runtime class.
     */
    override fun invoke(): Any {
        return viewerActivity.javaClass.simpleName
    }
}
