package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi

internal object LexiconSupplier : () -> Any {
    override fun invoke(): Any {
        return WelderexAppLexiconApi.getBaseUiResLexicon()
    }
}
