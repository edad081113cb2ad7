/*
 * Shows one lesson module as a chapter list with an intro web page and a purchase panel, and
 * starts video playback for a chosen lesson. initViews reads dtype and extra_id from the launching
 * intent, loads module and lesson-index data on the IO dispatcher, then builds the adapter, the
 * chapter header, the intro WelderexWebView and the payment fragment on the main thread. Fields
 * set in that coroutine (calligraphyInfo, moduleInfo, adapter, lessonJsInterface) are read later
 * by the click handlers, startLessonPlay and the sync listener, and stay null until it has run.
 * Playback goes through startLessonPlay, which either opens VideoPlayerActivity with request code
 * 2020 or shows a purchase dialog. When that activity returns, lesson versions are synced again.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.home.adapter.CalligraphyAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.HomeModuleCalligraphyInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.DialogHelper
import welderex.hub.FreeUsageLimiter
import welderex.hub.HomeLessonViewModel
import welderex.hub.HomeViewModel2
import welderex.hub.LessonVersionSync
import welderex.hub.ModuleInfoHolder.ModuleInfoDao
import welderex.hub.PreferenceDelegate4
import welderex.hub.PurchaseResultHandler2
import welderex.hub.ShowPurchaseDialogTask
import welderex.hub.Util2
import welderex.hub.ViewModelFactory
import welderex.hub.WanXianChuItemClickListener

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeModuleWanXianChuActivity : BaseActivity(),
    RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Read from the "extra_dtype" intent extra in initViews; used for lesson loading, the
     * recommend-preference key, the JS interface and the isShowInfo flag.
     */
    var dtype: String? = null
    /**
     * Read from the "extra_id" intent extra; passed as the module id to lesson loading, to the JS
     * interface's dtypeName and to VideoPlayExtraData.moduleId.
     */
    var extraId: String? = null
    var adapter: CalligraphyAdapter? = null
    var calligraphyInfo: HomeModuleCalligraphyInfo? = null
    var moduleInfo: HomeModuleInfo? = null
    /**
     * Read only by the play-all branch of onClick, where an id mapping to true counts as a marked
     * lesson; updatePlayableMap writes to the adapter's own playableMap, not to this field.
     */
    var playableMap: Map<String, Boolean>? = null
    var introWebView: WelderexWebView? = null
    var lessonJsInterface: LessonJsInterface? = null
    /**
     * A value of -1 means no row is waiting; onResume refreshes any index from 0 up to the
     * adapter's item count and then resets it to -1.
     */
    var pendingPosition: Int = -1
    /**
     * Filled from the per-dtype recommend preference in initViews; a lesson with this id can be
     * played without an authorized grant.
     */
    var todayRecommendId: String? = null
    var paymentFragment: StudyVipPaymentFragment? = null

    /** 已学过（播放过）的课程 id，由 LessonVersionSync 读出 */
    var checkedContentIds: HashMap<String, Boolean>? = null

    /** 课程学习记录所在的域（课程模块 id） */
    val lessonInfoJson: String?
        get() = extraId

    /** 课程数据的 ViewModel（首次取值时创建） */
    val viewModel: Lazy<HomeLessonViewModel> = lazy { lessonViewModel }

    // 将创建ViewModel的工作放在Lazy委托中
    val homeModelViewModel by lazy {
        // Uses this activity as the ViewModelStoreOwner; it is handed to the LessonJsInterface and
        // used for gson when parsing the grant's module info.
        ViewModelProvider(this, ViewModelFactory())[HomeModelViewModel::class.java]
    }
    val moduleViewModel: HomeViewModel2 by lazy {
        // Supplies the gson used to parse module info for the current dtype.
        ViewModelProvider(this, ViewModelFactory())[HomeViewModel2::class.java]
    }
    val lessonViewModel: HomeLessonViewModel by lazy {
        // Scoped to currentActivity rather than this, and force-unwrapped, so the first access
        // must happen while currentActivity is set.
        ViewModelProvider(currentActivity!!, ViewModelFactory())[HomeLessonViewModel::class.java]
    }

    /**
     * 获取布局文件 ID
     * @return 布局文件 ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_module_calligraphy
    }

    /**
     * 初始化数据
     */
    override fun initData4() {
        // Refreshes only when the sync reports true: payment panel visibility, the fragment's
        // view, the playable map, and then the whole list so rows redraw with the new map.
        addCommonDataSyncCompleteListener {
            WelderexLogApi.error(getLogTag(), "addCommonDataSyncCompleteListener Sync=${it}")
            if (it) {
                updatePaymentVisibility()
                paymentFragment?.refreshView()
                updatePlayableMap()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化 View
     */
    override fun initViews() {
        // The banner view gets this activity as its listener, but onClick has no iv_banner branch,
        // so tapping it has no effect.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_banner).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_tab_share)
        // lessonJsInterface is created later, inside the initViews coroutine, so a tap before then
        // does nothing.
        findViewById<ImageView>(R.id.iv_toolbar_right2).setOnClickListener {
            lessonJsInterface?.let {
                Util2.share(currentActivity, lessonJsInterface!!)
            }
        }
        // The loading below runs only when an intent is present; without one the list, header, web
        // view and payment panel are never set up.
        if (this.intent != null) {
            launch(Dispatchers.Main) {
                dtype = this@HomeModuleWanXianChuActivity.intent.getStringExtra("extra_dtype")
                extraId = this@HomeModuleWanXianChuActivity.intent.getStringExtra("extra_id")
                // The blocking data work runs on the IO dispatcher; the view work after this block
                // runs back on Main, once calligraphyInfo and moduleInfo are assigned.
                withContext(Dispatchers.IO) {
                    lessonViewModel.initLessonData(dtype, extraId)
                    moduleInfo = ModuleInfoDao.parseModuleInfo(dtype, moduleViewModel.gson)
                    val dataJson =
                        lessonViewModel.getLessonIndexJson(dtype, extraId, null)// 获取课程列表
                    WelderexLogApi.error(
                        BaseViewModel.TAG,
                        "getHomeCalligraphyInfoByJson() dataJson=$dataJson"
                    )
                    // A null or empty index JSON leaves calligraphyInfo null, so the title, list
                    // content and payment fragment below all stay empty.
                    calligraphyInfo = if (!dataJson.isNullOrEmpty()) {
                        lessonViewModel.gson.fromJson(
                            dataJson,
                            object : TypeToken<HomeModuleCalligraphyInfo>() {}.type
                        )
                    } else {
                        null
                    }
                }
                // Delegated local keyed per dtype with an empty-string default; with no stored
                // value, todayRecommendId becomes empty and can only match a lesson whose id is
                // empty.
                val recommendId: String by PreferenceDelegate4(
                    "recommend_lesson_id_$dtype",
                    String()
                )
                todayRecommendId = recommendId
                findViewById<TextView>(R.id.tv_toolbar_title).text = calligraphyInfo?.title
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                    LinearLayoutManager(this@HomeModuleWanXianChuActivity)
                adapter = CalligraphyAdapter()
                findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                // Launched as a separate coroutine so the version sync does not hold up the header
                // and web view setup that follows.
                this@HomeModuleWanXianChuActivity.launch(
                    Dispatchers.Main
                ) { with(LessonVersionSync(this@HomeModuleWanXianChuActivity)) { syncLessonVersion() } }
                // Inflated against the RecyclerView for layout params but not attached (false);
                // the adapter adds it as its header.
                val chapterHeader = LayoutInflater.from(currentActivity)
                    .inflate(
                        R.layout.course_chapter_header_item,
                        findViewById(R.id.recycler_view),
                        false
                    )
                // Fills the chapter count from content_count, e.g. 12 lessons formats
                // all_course_num with "12".
                chapterHeader.findViewById<TextView>(R.id.tv_all_chapter).text =
                    getString(R.string.all_course_num, calligraphyInfo?.content_count.toString())
                // The sort button's text is its state: it starts as reverse_order, and onClick and
                // startLessonPlay compare against that string.
                chapterHeader.findViewById<TextView>(R.id.btn_chapter_sort).visibility = View.VISIBLE
                chapterHeader.findViewById<TextView>(R.id.btn_chapter_sort).text =
                    getString(R.string.reverse_order)
                chapterHeader.findViewById<TextView>(R.id.btn_chapter_sort)
                    .setOnClickListener(this@HomeModuleWanXianChuActivity)
                // The play-all button is hidden here, but it still gets a listener, so onClick's
                // btn_chapter_play branch runs only if the button becomes visible.
                chapterHeader.findViewById<TextView>(R.id.btn_chapter_play).visibility = View.GONE
                chapterHeader.findViewById<TextView>(R.id.btn_chapter_play)
                    .setOnClickListener(this@HomeModuleWanXianChuActivity)
                // The header is added before the data, so adapter position 0 is the header and
                // data index i sits at position i + 1.
                adapter?.addHeaderView(chapterHeader)
                // Called before setNewData so the first bind of the rows already sees the playable
                // ids.
                updatePlayableMap()
                adapter?.setNewData(calligraphyInfo?.content)
                // Row taps and taps on a row's child views both go to a
                // WanXianChuItemClickListener bound to this activity.
                adapter?.onItemClickListener =
                    WanXianChuItemClickListener(this@HomeModuleWanXianChuActivity)
                // 点击条目上的播放按钮，与点击条目相同
                adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                    WanXianChuItemClickListener(this@HomeModuleWanXianChuActivity).onItemClick(baseQuickAdapter, view, position)
                }
                // The broadcast line is hidden when broadcastText is null or blank; when shown,
                // its size and colour fall back to 12 and the default colour string.
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.text =
                    moduleInfo?.introInfo?.broadcastText
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.visibility =
                    if (moduleInfo?.introInfo?.broadcastText.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.textSize =
                    moduleInfo?.introInfo?.broadcastFontSize?.toFloat() ?: 12f
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // broadcastColor must be in a form it accepts.
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.setTextColor(
                    Color.parseColor(
                        moduleInfo?.introInfo?.broadcastColor ?: "#E4504F"
                    )
                )
                // Only the exact strings "bold" and "italic" change the style; any other value, or
                // null, gives the normal typeface.
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.typeface =
                    when (moduleInfo?.introInfo?.broadcastFontStyle) {
                        "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                        "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                        else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                WelderexLogApi.error(
                    getLogTag(),
                    "banner = ${moduleInfo?.introInfo?.banner}"
                )
                // Loads the banner image from moduleInfo, with the default cover drawable as a
                // fallback.
                WelderexAppUiApi.loadNetImage(
                    findViewById<ImageView>(R.id.iv_banner),
                    moduleInfo?.introInfo?.banner,
                    R.drawable.cover_module_banner_default
                )
                // Shares homeModelViewModel with the page's JS bridge; the same instance is
                // released in onDestroy.
                lessonJsInterface = LessonJsInterface(currentActivity).apply {
                    setBaseViewModel(homeModelViewModel)
                }
                // Built with the application context and this activity as the load listener, so
                // onRequest below serves the page's requests.
                introWebView =
                    WelderexWebView(BaseApplication.getInstance(), lessonJsInterface, this@HomeModuleWanXianChuActivity)
                findViewById<FrameLayout>(R.id.fl_intro).removeAllViews()
                findViewById<FrameLayout>(R.id.fl_intro).addView(
                    introWebView
                )
                // addView has already given the web view FrameLayout.LayoutParams, so this cast
                // succeeds; they are then forced to fill the container.
                val lp2 = introWebView?.layoutParams as FrameLayout.LayoutParams
                lp2.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp2.height = ViewGroup.LayoutParams.MATCH_PARENT
                introWebView!!.layoutParams = lp2
                lessonJsInterface?.setWebView(introWebView!!)
                lessonJsInterface?.dtype = dtype
                lessonJsInterface?.dtypeName = extraId
                // The intro page's requests go through onRequest, which hands each URL to
                // lessonViewModel.handleLessonUrlRequest.
                introWebView?.loadUrl("https://localhost/html/intro.html")
                // The listener is set before check(rb_index), so the check fires onCheckedChanged
                // and shows the list and hides the intro on first load.
                findViewById<RadioGroup>(R.id.rg_tab)
                    .setOnCheckedChangeListener(this@HomeModuleWanXianChuActivity)
                findViewById<RadioGroup>(R.id.rg_tab).check(R.id.rb_index)
                // 加载支付内容 Fragment
                updatePaymentVisibility()
                // The payment fragment is created only when the lesson info carries a grant;
                // without one, fl_payment_content stays empty.
                calligraphyInfo?.grant?.let {
                    val vipPrice = moduleInfo?.priceInfo?.vip_price
                    val normalPrice = moduleInfo?.priceInfo?.price
                    val fragment = StudyVipPaymentFragment()
                    val bundle = Bundle()
                    bundle.putString("bundle_grant", it)
                    bundle.putInt("trial_text", R.string.try_watch)
                    bundle.putInt("trial_img", R.drawable.kc_play)
                    bundle.putInt("purchased_text", R.string.watch_video)
                    bundle.putString("vip_price", vipPrice)
                    bundle.putString("normal_price", normalPrice)
                    bundle.putBoolean("purchased_show_view", false)
                    fragment.arguments = bundle
                    paymentFragment = fragment
                    addFragmentToContainer(R.id.fl_payment_content, fragment)
                    // When VIP status changes, the first lesson in content order starts, and
                    // continuous play follows the new VIP state.
                    paymentFragment?.payStateListener = object : StudyVipPaymentFragment.PayStateListener {
                        override fun onVipStatusChanged(isVip: Boolean) {
                            startLessonPlay(
                                calligraphyInfo?.content?.get(0)?.id,
                                isVip
                            )
                        }

                        override fun onPayFinished() {

                        }
                    }
                }
            }
        }
    }

    /**
     * 开始播放课程
     * @param lessonId 课程 ID
     * @param continuousPlay 是否连续播放
     */
    /** 打开课程内容（同 startLessonPlay） */
    fun openCourseContent(lessonId: String?, continuousPlay: Boolean?) = startLessonPlay(lessonId, continuousPlay)

    /**
     * Checks the network first. A lesson then plays when it is today's recommended one or when the
     * grant passes isGrantAuthorized; otherwise a purchase flow starts for the grant.
     */
    fun startLessonPlay(lessonId: String?, continuousPlay: Boolean?) {
        when {
            !WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance()) -> {
                DialogHelper.launcher.showNetworkError(this)
            }

            else -> {
                WelderexLogApi.info(
                    getLogTag(),
                    "todayRecommend = $todayRecommendId  lessonId = $lessonId  continuousPlay = $continuousPlay"
                )
                // A null lessonId matches a null todayRecommendId, for example when called before
                // initViews has stored the recommend id.
                val todayRecommend = todayRecommendId == lessonId
                // isGrantAuthorized is called twice and both results must be non-null and true; a
                // null result is treated as not authorized.
                if (todayRecommend || (isGrantAuthorized(calligraphyInfo?.grant) != null
                            && isGrantAuthorized(calligraphyInfo?.grant)!!)
                ) {
                    // The id list and map are built from adapter data, so they follow the current
                    // sort order; items that are not CourseContentDataInfo (such as the header)
                    // are skipped.
                    val videoIdHashMap = hashMapOf<String, CourseContentDataInfo>()
                    var playingVideoId: String? = null
                    val videoIdList = arrayListOf<String>()
                    // Missing video ids become empty keys, so several items without one share a
                    // single map entry but each still adds to the list; playingVideoId stays null
                    // if no item matches lessonId.
                    adapter?.data?.filterIsInstance<CourseContentDataInfo>()?.forEach {
                        videoIdHashMap[it.videoid.orEmpty()] = it
                        if (it.id == lessonId) {
                            playingVideoId = it.videoid
                        }
                        videoIdList.add(it.videoid.orEmpty())
                    }
                    val dataExtra = VideoPlayExtraData(playingVideoId)
                    dataExtra.dtype = calligraphyInfo?.dtype
                    dataExtra.grant = calligraphyInfo?.grant
                    dataExtra.lessonId = lessonId
                    // Only an explicit true gives "1"; false and null both give "0".
                    dataExtra.isContinuousPlay = if (continuousPlay == true) "1" else "0"
                    dataExtra.itemIdHash = videoIdHashMap
                    dataExtra.videoIdList = videoIdList
                    val tabExtra = extraId
                    dataExtra.moduleId = tabExtra
                    dataExtra.isLesson = "1"
                    dataExtra.isSubscription = "1"
                    // isShowInfo is "2" only for the dtype string "5017" and "1" for every other
                    // dtype.
                    dataExtra.isShowInfo = if (dtype == "5017") "2" else "1"
                    // Derived from the sort button's text: after one tap the text is
                    // positive_order and the data is reversed, so isReverse is "1"; after two taps
                    // it is "0" again.
                    dataExtra.isReverse =
                        if (adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text != getString(
                                R.string.reverse_order
                            )
                        ) {
                            "1"
                        } else {
                            "0"
                        }
                    val intent = Intent(
                        this@HomeModuleWanXianChuActivity,
                        VideoPlayerActivity::class.java
                    )
                    intent.putExtra("extra_data", dataExtra)
                    // Request code 2020 is matched in onActivityResult to resync lesson versions
                    // after playback.
                    startActivityForResult(intent, 2020)
                } else {
                    // With no grant, nothing happens for a lesson that is neither recommended nor
                    // authorized.
                    calligraphyInfo?.grant?.let { grantCode ->
                        val calligraphyInfoTemp =
                            ModuleInfoDao.parseModuleInfoWithIntro(
                                grantCode,
                                homeModelViewModel.gson
                            )
                        var buyConfirmText: String? = null
                        calligraphyInfoTemp?.introInfo?.let { introInfo ->
                            buyConfirmText = introInfo.buyConfirmText
                        }
                        // A non-empty buyConfirmText from the grant's own module info is shown
                        // first, with ShowPurchaseDialogTask running after it; otherwise the
                        // purchase dialog opens directly.
                        if (!buyConfirmText.isNullOrEmpty()) {
                            DialogHelper.launcher
                                .showBroadcast(
                                    this@HomeModuleWanXianChuActivity,
                                    calligraphyInfoTemp?.introInfo?.buyConfirmText
                                        ?: "", 1,
                                    ShowPurchaseDialogTask(
                                        this@HomeModuleWanXianChuActivity,
                                        grantCode
                                    )
                                )
                        } else {
                            // The result handler is attached only if showReadPurchase returns a
                            // dialog.
                            DialogHelper.launcher
                                .showReadPurchase(currentActivity, grantCode, 101)
                                ?.purchaseCallback = PurchaseResultHandler2(this@HomeModuleWanXianChuActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击事件
     * @param v 视图
     */
    override fun onClick(v: View) {
        // Handles the back button, the chapter sort toggle and the play-all button; the web-load
        // callbacks further down do nothing except onRequest.
        when (v.id) {
            R.id.iv_back -> closeActivity()
            // Flips the button text between reverse_order and positive_order, then reverses the
            // adapter's current data, so each tap undoes the last one.
            R.id.btn_chapter_sort -> {
                if (adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text == getString(
                        R.string.reverse_order
                    )
                ) {
                    adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text =
                        getString(
                            R.string.positive_order
                        )
                } else {
                    adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text =
                        getString(
                            R.string.reverse_order
                        )
                }
                // Reverses only the adapter's list; calligraphyInfo.content keeps its original
                // order.
                adapter?.setNewData(adapter?.data?.reversed())
            }

            // Scans calligraphyInfo.content from its last index down and works on original order
            // whatever the sort state.
            R.id.btn_chapter_play -> {// 从最后一个已标记课程的下一节开始连续播放，没有则从第一节开始
                calligraphyInfo?.let { info ->
                    info.content?.let { content ->
                        (content.size - 1 downTo 0).forEach { i ->
                            val key = content[i].id.toString()

                            // A missing key and a false value are both skipped; only an entry set
                            // to true stops the scan.
                            if (playableMap?.get(key) != null) {
                                if (playableMap?.get(key) == true) {
                                    // The lesson after the last marked one is played, wrapping
                                    // round: with 5 lessons, a mark at index 2 plays index 3, and
                                    // a mark at index 4 plays index 0.
                                    val targetLessonId = if (i < content.size - 1) {
                                        calligraphyInfo?.content?.get(i + 1)?.id
                                    } else {
                                        calligraphyInfo?.content?.get(0)?.id
                                    }
                                    startLessonPlay(targetLessonId, true)
                                    return@let
                                }
                            }
                        }
                        // Reached when no lesson is marked; it reads content[0], so content must
                        // be non-empty here.
                        startLessonPlay(content[0]?.id, true)
                    }
                }
            }
        }
    }

    /**
     * 处理 Activity 结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent 对象
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2020 (video playback) triggers another LessonVersionSync; other codes
        // are passed to the base class only.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2020 -> {
                launch(Dispatchers.Main) { with(LessonVersionSync(this@HomeModuleWanXianChuActivity)) { syncLessonVersion() } }
            }
        }
    }

    /**
     * 检查授权码是否有效
     * @param grant 授权码
     * @return 是否授权
     */
    fun isGrantAuthorized(grant: String?): Boolean? {
        // Null or empty grants are never authorized; otherwise FreeUsageLimiter decides with
        // mustAuthorized set to true.
        return if (grant.isNullOrEmpty()) {
            false
        } else {
            FreeUsageLimiter.isAuthorized(grant, true)
        }
    }

    /**
     *  更新购买模块的可见性
     */
    fun updatePaymentVisibility() {
        val grant = calligraphyInfo?.grant
        // Uses mustAuthorized = false, unlike isGrantAuthorized, and hides the payment container
        // when FreeUsageLimiter accepts the grant.
        if (FreeUsageLimiter.isAuthorized(grant, mustAuthorized = false)) {
            findViewById<FrameLayout>(R.id.fl_payment_content).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.fl_payment_content).visibility = View.VISIBLE
        }
    }

    /**
     *  更新可播放内容
     */
    fun updatePlayableMap() {
        // An authorized grant makes every lesson id playable; otherwise only the ids in
        // moduleInfo's free list are, and with neither the map is empty.
        val result = mutableMapOf<String, Boolean>()
        val grant = calligraphyInfo?.grant
        if (isGrantAuthorized(grant) != null && isGrantAuthorized(grant)!!) {
            calligraphyInfo?.content?.forEach {
                it.id?.let { id ->
                    result[id] = true
                }
            }
        } else {
            moduleInfo?.introInfo?.free?.forEach {
                result[it] = true
            }
        }
        // Assigned to the adapter only; if the adapter does not exist yet, the map is dropped.
        adapter?.playableMap = result
    }

    /**
     * 处理 RadioButton 的选择
     * @param group RadioGroup 对象
     * @param checkedId 选择的 RadioButton 的 ID
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The index tab and the intro tab toggle between the RecyclerView and the intro web view
        // container; one is visible at a time.
        when (checkedId) {
            R.id.rb_index -> {
                findViewById<FrameLayout>(R.id.fl_intro).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            }

            R.id.rb_intro -> {
                findViewById<FrameLayout>(R.id.fl_intro).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            }
        }
    }

    /**
     * Activity 恢复时调用
     */
    override fun onResume() {
        super.onResume()
        // The + 1 skips the header row, so data index 3 redraws adapter position 4; a null adapter
        // gives a bound of -1 and nothing is refreshed.
        if (pendingPosition >= 0 && pendingPosition < adapter?.itemCount ?: -1) {
            adapter?.notifyItemChanged(pendingPosition + 1)
            pendingPosition = -1
        }
        updatePaymentVisibility()
    }

    /**
     * Activity 销毁时调用
     */
    override fun onDestroy() {
        // The JS bridge is released before the base class's own destroy handling runs.
        lessonJsInterface?.release()
        super.onDestroy()
    }

    /**
     * @param scrollX X 的位置
     * @param scrollY Y 的位置
     * @param oldScrollX 移动之前 x 的位置
     * @param oldScrollY 移动之前 y 的位置
     */
    override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) { /** no-op */
    }

    /**
     * @param url 页面 URL
     */
    override fun onPageStarted(url: String?) { /** no-op */
    }

    /**
     * @param url 页面 URL
     */
    override fun onPageFinished(url: String?) { /** no-op */
    }

    /**
     * @param percent 页面加载百分比
     */
    override fun onProgressChanged(percent: Int) { /** no-op */
    }

    /**
     * @param oldScale 之前的放大比例
     * @param newScale 当前放大比例
     */
    override fun onScaleChanged(oldScale: Float, newScale: Float) { /** no-op */
    }

    /**
     * @param url 当前的 URL
     */
    override fun onRequest(url: String?): InputStream? =
        lessonViewModel.handleLessonUrlRequest(url, null)
}
