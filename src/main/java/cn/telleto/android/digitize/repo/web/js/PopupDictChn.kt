/*
 * Shows the Chinese word dialog for a character and routes its queries and dismissal back through
 * popupDictCallback.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.DialogHelper

fun BaseJsInterface.popupDictChn(list: ArrayList<String>, character: Char) {
    DialogHelper.launcher.showWordShowForChn(context, list, character.toString())
        ?.apply {
            listener = DictPopupQueryChn(this@popupDictChn)
        }
        ?.apply {
            onDismissCallback = DictPopupDismissChn(this@popupDictChn)
        }
}
