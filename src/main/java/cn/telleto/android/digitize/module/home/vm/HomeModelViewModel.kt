package cn.telleto.android.digitize.module.home.vm

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.HomeViewModel2
import welderex.hub.ModuleInfoHolder
import welderex.hub.PrefDelegate
import welderex.hub.PreferenceDelegate3
import org.json.JSONArray

class HomeModelViewModel : BaseViewModel() {

	// 两个未被引用的 LiveData 实例
	init {
		MutableLiveData<Any>()
		MutableLiveData<Any>()
	}

	val progressLiveData = MutableLiveData<HashMap<String, Float>>()
	val countLiveData = MutableLiveData<Int>()

	var cachedItems: ArrayList<String>? = null
	var resourceCheckTime: Long = 0

	val homeResourceCheckTimeGap: Long by PrefDelegate("099", 1800L)

	@Suppress("warnings")
	fun initHomeStructInfo(): LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>> {
		// Keys follow homeStructOrder's sequence, and categories without ids are left out.
		val returnMap = LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>>()

		var homeStructId: String? by PreferenceDelegate3("data_home_struct_id", "")
		WelderexLogApi.info(TAG, "initHomeStructInfo homeStructId = $homeStructId")

		var homeStructOrder: String? by PreferenceDelegate3("data_home_struct_order", "")
		WelderexLogApi.info(TAG, "initHomeStructInfo homeStructOrder = $homeStructOrder")

		if (homeStructId.isNullOrEmpty() || homeStructOrder.isNullOrEmpty()) {
			HomeViewModel2.initHomeModuleData2()
		}

		val structIds = gson.fromJson<LinkedHashMap<String, ArrayList<String>>>(
			homeStructId,
			object : TypeToken<LinkedHashMap<String, ArrayList<String>>>() {}.type
		)
		// Any parse or lookup failure is logged, and the categories built so far are returned.
		try {
			// Order ["a","b"] with ids {a:[1,2]} gives {a:[info1, info2]}, and b is skipped.
			if (homeStructOrder.isNullOrEmpty().not()) {
				val jsonArray = JSONArray(homeStructOrder)
				val size = jsonArray.length()
				for (i in 0..<size) {
					val categories = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
					val categoryName = jsonArray[i] as? String
					val ids = structIds[categoryName]
					if (!ids.isNullOrEmpty()) {
						val idCount = ids.size
						for (j in 0..<idCount) {
							val introInfo = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(ids.get(j), gson)
							// Ids that parse to null are dropped, so a category can map to an
							// empty list.
							introInfo?.run { categories.add(introInfo) }
						}
						// A null category name is stored under an empty key.
						returnMap[categoryName.orEmpty()] = categories
					}
				}
			}
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
		}
		return returnMap
	}

	/**
	 * 全部学习栏目：按 data_home_struct_id 里的分类（special/memorize/daily/characteristic）顺序，
	 * 每个分类下解析出的栏目介绍。解析不出的 id 跳过，出错时返回已解析的部分。
	 */
	fun getStudyColumnMap(): LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>> {
		val returnMap = LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>>()
		val homeStructId: String? by PreferenceDelegate3("data_home_struct_id", "")
		if (homeStructId.isNullOrEmpty()) {
			HomeViewModel2.initHomeModuleData2()
		}
		try {
			val structIds = gson.fromJson<LinkedHashMap<String, ArrayList<String>>>(
				homeStructId,
				object : TypeToken<LinkedHashMap<String, ArrayList<String>>>() {}.type
			) ?: return returnMap
			for ((category, ids) in structIds) {
				returnMap[category] = ids.mapNotNull { ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(it, gson) }
			}
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
		}
		return returnMap
	}

	/**
	 * 某个栏目（dtype）的介绍信息，没有时为 null
	 */
	fun getHomeStructInfoByDtype(dtype: String?): HomeModuleInfo.HomeModuleIntroInfo? =
		ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(dtype, gson)

	/**
	 * 用户添加学习栏目（写入增值包表，time 为服务器时间毫秒）
	 */
	fun saveUserAddColumn(dtype: String?, time: Long): Boolean {
		WelderexLogApi.info(TAG, "saveUserAddColumn() dtype=$dtype")
		if (dtype.isNullOrEmpty()) return false
		return DBStudyBookApi.saveUserProduct(dtype, time)
	}

	/**
	 * 从课程包（moduleId.lesson）里读出图片（如 data/biaoge.png）显示到 imageView；读不到时不改动
	 */
	fun loadLessonImage(imageView: ImageView?, moduleId: String?, path: String?) {
		if (imageView == null || moduleId.isNullOrEmpty() || path.isNullOrEmpty()) return
		try {
			val bytes = WelderexAppLexiconApi.getADict("$moduleId.lesson")?.searchByKeyForBuffer2(path) ?: return
			val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
			WelderexAppUiApi.loadBitmapImage(imageView, bitmap, 0)
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
		}
	}

	companion object {
		internal val TAG by lazy { HomeModelViewModel::class.java.simpleName }
	}
}
