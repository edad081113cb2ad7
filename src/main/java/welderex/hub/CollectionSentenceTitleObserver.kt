package welderex.hub

import com.welderex.collection.ui.collection.ui.CollectionSentenceActivity

internal class CollectionSentenceTitleObserver(private val activity: CollectionSentenceActivity) : Function2<Int?, Int?, Unit> {

    override fun invoke(_state1: Int?, _state2: Int?) {
        if (_state1 != null && _state2 != null) {
            // The reload runs only when both values are non-null and the second is 5. It uses the
            // stored sort type (refreshMainContent reads it from the activity's preference).
            if (_state2 == 5) {
                activity.refreshMainContent(true)
            }
        }
    }
}
