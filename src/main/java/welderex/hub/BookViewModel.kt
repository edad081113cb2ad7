package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookViewModel : BaseViewModel() {
    var pageIndex = 0
    val studyBooks = MutableLiveData<List<StudyBookEntity>>()
    // 单词缓存进度（0-100）
    val wordCacheProgress = MutableLiveData<Int>()
    val searchText = ObservableString("")
    val sourceText = ObservableString("")
    val targetText = ObservableString("")
    // 选中课本单元：标题与选中事件（dtype 或 bookId）
    val bookTitle = MutableLiveData<String>()
    val bookSelectedEvent = MutableLiveData<Event<String>>()

    /** 单词缓存任务结束（成功或出错都一样，见 ThrowableHandler）：进度记为 100 */
    fun onJobCompleted() {
        wordCacheProgress.postValue(100)
    }

    fun loadStudyBooks(arg: String, parentDataMap: HashMap<String, Any>) {
        // Loading runs on Dispatchers.IO, so any LiveData update made from it must use postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            BookListLoader(this@BookViewModel, arg, parentDataMap as Map<String, cn.telleto.android.digitize.pojo.StudyBookEntity>).load();
        }

    }

}
