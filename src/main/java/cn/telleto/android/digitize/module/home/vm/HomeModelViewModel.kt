/*
 * Home-screen view model that syncs server data, builds the home category-to-column map from
 * stored JSON preferences, and handles column lookup, column adding and lesson images.
 * initServerData stamps both clocks in seconds, then runs ServerDataInitTask on the IO dispatcher.
 * updateServerData re-enters it only after a first sync and once the interval has passed. Both map
 * builders read data_home_struct_id, call HomeViewModel2.initHomeModuleData2 when it is empty, and
 * resolve each id through ModuleInfoDao.parseIntroInfo with the shared gson. Caught failures are
 * logged under TAG, not rethrown.
 */
package cn.telleto.android.digitize.module.home.vm

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.HomeViewModel2
import welderex.hub.ModuleInfoHolder
import welderex.hub.PrefDelegate
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceDelegate3
import welderex.hub.ServerDataInitTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
	/**
	 * Set by initServerData from the device clock, in seconds.
	 */
	var resourceCheckTime: Long = 0

	/**
	 * Read from preference key "099", defaulting to 1800; it also backs serverDataInterval.
	 */
	val homeResourceCheckTimeGap: Long by PrefDelegate("099", 1800L)

	/** 当前用户创建的复习计划（首页复习栏目按它们的 indexkey 取待复习词） */
	val userCreateReviewPlans: ArrayList<ReviewCategoryChildBean>?
		get() = StudyPlanApi.getUserReviewPlanList2()

	/** 上次同步服务器数据时的服务器时间（秒） */
	var lastServerTime: Long = 0L

	/** 回到首页时重新同步服务器数据的最小间隔（秒，同首页资源检查间隔） */
	val serverDataInterval: Long
		get() = homeResourceCheckTimeGap

	/**
	 * 平板首页进入时同步服务器数据（检查更新、首页结构、授权、用户数据）。
	 * needRestart 收到是否需要重启首页；onComplete 在无需重启时回调
	 */
	fun initServerData(activity: MainPadActivity, needRestart: ((Boolean) -> Unit)?, onComplete: (() -> Unit)?) {
		resourceCheckTime = System.currentTimeMillis() / 1000
		// Server time is converted from milliseconds to seconds, matching the comparison in
		// updateServerData.
		lastServerTime = WelderexAppEnvApi.getServertime() / 1000
		viewModelScope.launch(Dispatchers.IO) {
			// The task is built with this view model and a boolean preference under key "087" that
			// defaults to false, then invoked at once on the IO coroutine.
			ServerDataInitTask(activity, needRestart, onComplete, this@HomeModelViewModel, PreferenceDelegate("087", false))()
		}
	}

	/** 平板首页回到前台：距上次同步超过 serverDataInterval 时再同步一次 */
	fun updateServerData(activity: MainPadActivity, needRestart: ((Boolean) -> Unit)?, onComplete: (() -> Unit)?) {
		val now = WelderexAppEnvApi.getServertime() / 1000
		// Zero means initServerData never ran, so nothing is synced. Example: interval 1800, last
		// 1000, now 2800 gives a difference of 1800, which is not above the interval, so it
		// returns; at now 2801 it syncs.
		if (lastServerTime <= 0L || now - lastServerTime <= serverDataInterval) return
		initServerData(activity, needRestart, onComplete)
	}

	@Suppress("warnings")
	fun initHomeStructInfo(): LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>> {
		val returnMap = LinkedHashMap<String, List<HomeModuleInfo.HomeModuleIntroInfo>>()

		// Delegated local: every read of homeStructId goes through PreferenceDelegate3, with "" as
		// the default.
		var homeStructId: String? by PreferenceDelegate3("data_home_struct_id", "")
		WelderexLogApi.info(TAG, "initHomeStructInfo homeStructId = $homeStructId")

		var homeStructOrder: String? by PreferenceDelegate3("data_home_struct_order", "")
		WelderexLogApi.info(TAG, "initHomeStructInfo homeStructOrder = $homeStructOrder")

		// Each later access of these locals goes through the delegate again, after the
		// initialisation call.
		if (homeStructId.isNullOrEmpty() || homeStructOrder.isNullOrEmpty()) {
			HomeViewModel2.initHomeModuleData2()
		}

		val structIds = gson.fromJson<LinkedHashMap<String, ArrayList<String>>>(
			homeStructId,
			object : TypeToken<LinkedHashMap<String, ArrayList<String>>>() {}.type
		)
		try {
			if (homeStructOrder.isNullOrEmpty().not()) {
				val jsonArray = JSONArray(homeStructOrder)
				val size = jsonArray.length()
				// Category order comes from the JSON array in data_home_struct_order. For example,
				// ["daily","special"] puts daily first in the LinkedHashMap.
				for (i in 0..<size) {
					val categories = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
					// A non-string element becomes null, finds no ids and is skipped.
					val categoryName = jsonArray[i] as? String
					val ids = structIds[categoryName]
					if (!ids.isNullOrEmpty()) {
						val idCount = ids.size
						for (j in 0..<idCount) {
							val introInfo = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(ids.get(j), gson)
							// Ids that parseIntroInfo cannot resolve are dropped. A category still
							// gets an entry even if all of its ids are dropped.
							introInfo?.run { categories.add(introInfo) }
						}
						returnMap[categoryName.orEmpty()] = categories
					}
				}
			}
		} catch (e: Exception) {
			// On any exception, the categories collected so far are returned.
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
			// Category order follows the JSON object's key order. Unlike initHomeStructInfo, an
			// empty id list still adds an empty entry.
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
		// A null or empty dtype returns false without touching the database.
		if (dtype.isNullOrEmpty()) return false
		return DBStudyBookApi.saveUserProduct(dtype, time)
	}

	/**
	 * 从课程包（moduleId.lesson）里读出图片（如 data/biaoge.png）显示到 imageView；读不到时不改动
	 */
	fun loadLessonImage(imageView: ImageView?, moduleId: String?, path: String?) {
		if (imageView == null || moduleId.isNullOrEmpty() || path.isNullOrEmpty()) return
		try {
			// Reads from the dictionary named after moduleId plus ".lesson". A missing dictionary,
			// missing entry or undecodable bytes each return early, leaving the view as it was.
			val bytes = WelderexAppLexiconApi.getADict("$moduleId.lesson")?.searchByKeyForBuffer2(path) ?: return
			val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
			WelderexAppUiApi.loadBitmapImage(imageView, bitmap, 0)
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
		}
	}

	companion object {
		/**
		 * The class's simple name, computed lazily and used as the log tag throughout.
		 */
		internal val TAG by lazy { HomeModelViewModel::class.java.simpleName }
	}
}
