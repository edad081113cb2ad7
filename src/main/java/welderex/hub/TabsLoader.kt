/*
 * Reads the collection tab titles from the application's string-array resource. It emits them
 * once, as a list, into the LiveData scope that called it.
 */
package welderex.hub

import androidx.lifecycle.LiveDataScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication

suspend fun LiveDataScope<List<String>>.loadTabs() {
    val tabArray: Array<String> =
        AppBaseApplication
            .getInstance()
            .resources
            .getStringArray(R.array.english_array_collection_tabs)
    // The array is converted to a list because the scope emits List<String>.
    emit(ArrayUtils2.toList(tabArray))
}
