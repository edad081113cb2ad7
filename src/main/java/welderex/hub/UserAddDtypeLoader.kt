package welderex.hub

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BookStructureEntity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.impl.StudyBookDbImpl
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddDtypeLoader(private val viewModel: StudyCategoryViewModel) {
    fun load() {
        // A missing or empty cache gives an empty list instead of a parse.
        val addDtypeCacheJson: String? =
            DataStorage.userAddDtypeCache.getString(BaseApplication.getAppContext(), "")
        val userAddDtypeList = if (!TextUtils.isEmpty(addDtypeCacheJson)) {
            GsonProvider.get().fromJson<ArrayList<BookStructureEntity>>(
                addDtypeCacheJson,
                object : TypeToken<ArrayList<BookStructureEntity>>() {}.type)
        } else {
            ArrayList<BookStructureEntity>()
        }
        // Each entry overwrites sectionIds, so only the last entry's list is used. With no
        // entries, the previous value stays.
        for (bean in userAddDtypeList) {
            viewModel.sectionIds = bean.list as MutableList<String>
        }
        if (viewModel.pendingSections.isNullOrEmpty()) {
            viewModel.pendingSections = ArrayList <StudyBookEntity>()
        } else {
            viewModel.pendingSections?.clear()
        }
        // A null id gives null data, which Gson turns into a null entity that is then skipped.
        viewModel.sectionIds?.forEach {
            val data: String? = if (it == null) {
                null
            } else {
                // prepare runs before every read.
                BookStore.instance.prepare()
                BookReader.readJson(it)
            }
            val entity: StudyBookEntity? =
                    viewModel.gson.fromJson<StudyBookEntity?>(
                        data, object : TypeToken<StudyBookEntity>() {}.type)
                entity?.let {
                    viewModel.pendingSections?.add(it)
                }
        }

        if (viewModel.pendingBooks.isNullOrEmpty()) {
            viewModel.pendingBooks = ArrayList<String>()
        } else {
            viewModel.pendingBooks!!.clear()
        }
        val categoryChildList: ArrayList<ReviewCategoryChildBean> = StudyBookDbImpl.getReviewCategoryChildren(
            WelderexAppAccountApi.currentLoginUserUid)
        val addDtypeList: ArrayList<ReviewCategoryChildBean> = ArrayList<ReviewCategoryChildBean>()
        for (data in categoryChildList) {
            // Keys listed in excludedKeys are dropped, and null keys are dropped below.
            if (!DtypeFilter.excludedKeys.contains(data.indexkey)) {
                addDtypeList.add(data)
            }
        }
        val dtypes = ArrayList<String>()
        for (bean in addDtypeList) {
            bean.indexkey?.let {
                dtypes.add(it)
            }
        }
        viewModel.pendingBooks = dtypes.toMutableList()
        WelderexLogApi.info(BaseViewModel.TAG, "getUserAddDtypeList() addDtypeList = " + viewModel.pendingBooks)
        // This is read before the switch to IO so the coroutine uses the value from call time.
        val appTypeDtypeStr: String = viewModel.appTypeDtype.toString()
        // Detail loading runs off the caller's thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadAddDtypeDetails(viewModel, appTypeDtypeStr)
        }
    }
}
