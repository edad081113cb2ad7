/*
 * Holds a loading flag starting at false, so the first observer already sees a value.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class CollectionTabsViewModel() : BaseViewModel() {
    init {
        LinkedHashMap<Any, Any>()
        MutableLiveData<Any>()
    }

    val loading = MutableLiveData(false);

    init {
        MutableLiveData(false)
        liveData<List<String>> {
            // Reads the english_array_collection_tabs string array, converts it to a List and
            // emits it once when the block runs.
            val split: Array<String> =
                BaseApplication.application.getResources().getStringArray(R.array.english_array_collection_tabs);
            var talkingLexicalArray: List<String> =
                ArrayUtils2.toList(split);
            emit(talkingLexicalArray);
        }
    }
}
