package cn.telleto.android.digitize.widgets.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the dialog's page data on the IO dispatcher and hands it to the word page.
 */
class BianxiPageLoader(
    private val dialog: DialogBianxiShow
) {
    /**
     * The data key is the extra key with the prefix "b_". The read runs on the IO dispatcher.
     */
    suspend fun load() {
        val content = withContext(Dispatchers.IO) {
            dialog.viewModel.getCikuDataByKey(
                "b_" + dialog.extraKey,
                ".robot"
            )
        }
        // Runs after withContext returns, back on the caller's dispatcher. Nothing is delivered if
        // no page interface is set.
        dialog.wordPageJsInterface?.onGetBianxiPageDataSuccess(
            content.toString()
        )

    }
}
