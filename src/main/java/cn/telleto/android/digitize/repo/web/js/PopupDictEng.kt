/*
 * Shows the English word dialog for a character; if a dialog is returned, its queries and
 * dismissal are routed to popupDictCallback.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.DialogHelper

fun BaseJsInterface.popupDictEng(list: ArrayList<String>, character: Char) {
    DialogHelper.launcher.showWordClickForEng(context, list, character.toString())
        ?.apply {
            queryListener = DictPopupQueryEng(this@popupDictEng)
        }
        ?.apply {
            onDismissCallback = DictPopupDismissEng(this@popupDictEng)
        }
}
