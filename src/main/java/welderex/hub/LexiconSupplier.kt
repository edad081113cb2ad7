/*
 * Supplies the base UI resource lexicon from the app lexicon API, possibly null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi

internal object LexiconSupplier : () -> LexiconDict? {
    override fun invoke(): LexiconDict? {
        return WelderexAppLexiconApi.getBaseUiResLexicon()
    }
}
