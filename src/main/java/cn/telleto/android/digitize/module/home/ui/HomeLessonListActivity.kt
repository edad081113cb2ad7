/*
 * Shows a list of home modules or lessons in a RecyclerView, using either a banner row layout or a
 * lesson row layout, chosen from an intent extra. In user-lesson mode it adds an add-course footer
 * and an empty view, and it refills the list after a data sync or a login change. Edit mode shows
 * a checkbox on each row, swaps the toolbar buttons, and is left through "complete" or the back
 * key, which also clears all checks. ConfirmDeleteHandler removes the chosen items from the
 * database and reloads what is left through fillList.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.ActivityClickListener
import welderex.hub.ActivityClickListener2
import welderex.hub.ClickActionDispatcher
import welderex.hub.EmptyStateLoader
import welderex.hub.GsonProvider
import welderex.hub.LessonListLoader
import welderex.hub.ToolbarClickListener

import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

class HomeLessonListActivity : BaseActivity() {

    /**
     * Set from the intent in initViews. It turns on the footer, the empty view, the sync and login
     * listeners, and the edit/select-all/delete toolbar buttons.
     */
    var userLessonMode: Boolean = false
    var bannerMode: Boolean = false

    /**
     * userLessonMode is only set in initViews, so the login filter here applies only if initViews
     * has already run. The condition reduces to "not user-lesson mode, or logged in". For example,
     * in user-lesson mode while logged out, nothing is loaded.
     */
    override fun initData4() {
        val dTypeList = intent.getStringArrayListExtra("extra_dtype_list")
        if ((this.userLessonMode && WelderexAppAccountApi.isLogin()) ||
            !this.userLessonMode) {
            fillList(dTypeList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_module_list
    }

    override fun initViews() {
        val title = intent.getStringExtra("extra_key_title")
        if (title.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.tv_toolbar_title).text = title
        }

        // This must be read before MyAdapter is built on the next line, because the adapter's
        // constructor picks its row layout from bannerMode once.
        this.bannerMode = intent.getBooleanExtra("extra_is_banner_mode", false)
        this.adapter = MyAdapter()
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // 编辑模式下点选/取消条目，否则打开该课程
        adapter?.setOnItemClickListener { _, _, position ->
            val entity = adapter?.getItem(position) ?: return@setOnItemClickListener
            if (editMode) {
                entity.checked = !entity.checked
                // getItem uses a data index, but notifyItemChanged needs an adapter position that
                // counts header views. With 1 header, data item 3 is refreshed at position 4.
                adapter?.notifyItemChanged(position + (adapter?.headerLayoutCount ?: 0))
            } else {
                openHomeModule(entity.dtype)
            }
        }

        this.userLessonMode = intent.getBooleanExtra("extra_user_lesson_mode", false)
        if (this.userLessonMode) {
            // footer button for adding a course
            val headView = LayoutInflater.from(this).inflate(
                R.layout.layout_button_add_book,
                findViewById(R.id.recycler_view), false
            )
            headView.findViewById<MaterialButton>(R.id.btn_book_linear_add)?.text = getString(R.string.add_course)
            // The add-course button goes to ActivityClickListener with code 0. The same class with
            // code 0 is never reused, but ActivityClickListener2 with 0 is used for the delete
            // button.
            headView.findViewById<MaterialButton>(R.id.btn_book_linear_add)?.setOnClickListener(ActivityClickListener(this, 0))
            // The footer is forced to the full screen width in pixels.
            headView.layoutParams?.width = resources.displayMetrics.widthPixels
            adapter?.addFooterView(headView)

            val emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_list_empty,
                findViewById(R.id.recycler_view), false
            )
            adapter?.setEmptyView(emptyView)
            val login = WelderexAppAccountApi.isLogin()
            // EmptyStateLoader is launched with the login state read at this moment. The login
            // listener below relaunches it whenever that state changes.
            launch(block = EmptyStateLoader(login, emptyView, this@HomeLessonListActivity))

            // The callback argument is cast to Boolean, so any other type throws. True means the
            // sync is done: the unfinished dtypes are reread from DBStudyBookApi and the loading
            // dialog is closed. False shows the loading dialog.
            addCommonDataSyncCompleteListener { arg1 ->
                arg1 as Boolean
                if (arg1) {
                    val dTypeList = DBStudyBookApi.getUnfinishedDtypes()
                    dismissLoadingDialog()
                    if ((this.userLessonMode && WelderexAppAccountApi.isLogin()) ||
                        !this.userLessonMode) {
                        fillList(dTypeList)
                    }
                } else {
                    showLoadingDialogById(R.string.loading)
                }
            }

            registerUserLoginListener { arg1 ->
                val isLogin = arg1 as Boolean
                launch(block = EmptyStateLoader(isLogin, emptyView, this@HomeLessonListActivity))

                // A refill happens only when the callback reports logged out and the same login
                // filter used by initData4 also passes.
                if (isLogin.not() &&
                    ((this.userLessonMode && WelderexAppAccountApi.isLogin()) ||
                    !this.userLessonMode)) {
                    fillList(DBStudyBookApi.getUnfinishedDtypes())
                }
            }
        }

        findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.title_edit)
        findViewById<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_complete)
        findViewById<TextView>(R.id.tv_toolbar_left1).setOnClickListener {
            // “完成”：退出编辑模式
            editMode = false
            adapter?.notifyDataSetChanged()
            updateToolbar()
        }
        // Edit, select-all and delete each get a listener object that holds this activity and a
        // numeric code, instead of an inline lambda.
        findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(ToolbarClickListener(this, 1))
        findViewById<TextView>(R.id.tv_toolbar_right2).setOnClickListener(ClickActionDispatcher(this, 2))
        findViewById<TextView>(R.id.tv_toolbar_right3).setOnClickListener(ActivityClickListener2(this, 0))
    }

    /**
     * Every load goes through here. The given dtype list, which may be null, is handed to
     * LessonListLoader and launched as a coroutine block.
     */
    fun fillList(dtypeList: ArrayList<String>?) {
        launch(block = LessonListLoader(this@HomeLessonListActivity, dtypeList))
    }

    @JvmField
    var adapter: MyAdapter? = null
    /**
     * The Gson instance is created on first access only.
     */
    internal val lazyHolder by lazy { GsonProvider.provideGson() }

    /**
     * Read by convert and by the item click handler, so every change must be followed by an
     * adapter refresh and updateToolbar to keep rows and toolbar in step.
     */
    var editMode: Boolean = false

    /**
     * An inner class, so it can read bannerMode and editMode and call openHomeModule. It is built
     * with null data, so rows appear only once data is set later.
     */
    inner class MyAdapter : BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo,
            BaseViewHolder>(if (bannerMode) {
        R.layout.item_layout_home_tab_game
    } else {
        R.layout.item_layout_home_tab_lesson
    }, null) {

        // Screen width minus twice the dp_20_len dimension, computed once. For example, 1080 px
        // minus 2 × 40 px gives 1000.
        internal val bannerWidth by lazy {
            resources.run {
                displayMetrics.widthPixels - (getDimension(R.dimen.dp_20_len) * 2).toInt()
            }
        }
        // Integer arithmetic keeps the banner at a fixed width-to-height ratio. With a width of
        // 1000, the height is 1000 × 1080 / 3792 = 284.
        private val bannerHeight by lazy { bannerWidth * 1080 / 3792 }

        override fun convert(holder: BaseViewHolder, entity: HomeModuleInfo.HomeModuleIntroInfo) {
            // A banner row opens its module when the image is tapped. The adapter's item click
            // also opens it, because the activity's handler checks editMode and not bannerMode.
            if (bannerMode) {
                val bannerLayoutParams = holder.itemView
                    .findViewById<ImageView>(R.id.iv_game_banner).layoutParams
                bannerLayoutParams.width = bannerWidth
                bannerLayoutParams.height = bannerHeight
                holder.itemView
                    .findViewById<ImageView>(R.id.iv_game_banner).layoutParams = bannerLayoutParams

                WelderexAppUiApi.loadNetImage(
                    holder.itemView
                        .findViewById<ImageView>(R.id.iv_game_banner),
                        entity.banner, R.drawable.cover_module_banner_default)

                holder.itemView
                    .findViewById<ImageView>(R.id.iv_game_banner).setOnClickListener(
                        View.OnClickListener { openHomeModule(entity.dtype) }
                    )
            } else {
                with(holder.itemView) {
                    val check = findViewById<AppCompatCheckBox>(R.id.cb_select)
                    // The checkbox is only a display of entity.checked. Toggling happens in the
                    // item click handler, which refreshes this row.
                    check.visibility = (if (editMode) View.VISIBLE else View.GONE)
                    check.isChecked = entity.checked

                    WelderexAppUiApi.loadNetImage(findViewById<ImageView>(R.id.iv_icon),
                        entity.cover, R.drawable.cover_module_default)

                    holder.setText(R.id.tv_title, entity.title)
                    // A null or empty author list shows a single space instead of blank text.
                    // Otherwise the entries are joined with spaces.
                    holder.setText(R.id.tv_author,
                        (if (entity.author.isNullOrEmpty()) {
                            " "
                        } else {
                            StringUtils.join(entity.author, " ")
                        }))
                    findViewById<TextView>(R.id.tv_introduction).text = entity.introduction
                    findViewById<TextView>(R.id.tv_introduction).visibility =
                        if (entity.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // A null customer also falls back to a single space.
                    holder.setText(R.id.tv_customer, entity.customer ?: " ")

                    findViewById<TextView>(R.id.tv_unit_list).visibility =
                        if (entity.dtype == "5015" || entity.dtype == "5016") View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_unit_list).text =
                        getString(R.string.past_period)

                    findViewById<LinearLayout>(R.id.ll_lesson_recommend).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_unit_list).visibility = View.GONE
                }
            }
        }
    }

    fun updateToolbar() {
        // In edit mode, the back arrow and Edit are hidden, and Complete, Select all and Delete
        // are shown. Edit, Select all and Delete are only ever shown in user-lesson mode.
        findViewById<ImageView>(R.id.iv_back).visibility = if (editMode.not()) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_toolbar_right1).visibility =
            if (this.userLessonMode) if (editMode.not()) View.VISIBLE else View.GONE else View.GONE
        findViewById<TextView>(R.id.tv_toolbar_left1).visibility = if (editMode) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.select_all)
        findViewById<TextView>(R.id.tv_toolbar_right2).visibility =
            if (this.userLessonMode && this.editMode) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_toolbar_right3).text = getString(R.string.title_delete)
        findViewById<TextView>(R.id.tv_toolbar_right3).visibility = if (this.userLessonMode && editMode) View.VISIBLE else View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While in edit mode, the back key does not close the screen. It leaves edit mode,
        // unchecks every item, refreshes all rows and the toolbar, and returns true to consume the
        // event.
        return if (keyCode == KeyEvent.KEYCODE_BACK && this.editMode) {
            this.editMode = false
            adapter?.data?.let { data ->
                data.forEachIndexed { _, item ->
                    item.also {
                        if (it.checked) { it.checked = false }
                        it.checked = false
                    }
                }
                adapter?.notifyDataSetChanged()
            }

            updateToolbar()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Implements the function type (DialogInterface?) -> Unit, so it can be passed where a dialog
     * callback lambda is expected.
     */
    class ConfirmDeleteHandler(
        private val activity: HomeLessonListActivity, private val list: ArrayList<String>
    ) : ((DialogInterface?) -> Unit) {

        /**
         * Runs synchronously. It closes the dialog, removes each selected dtype through
         * DBStudyBookApi, then rereads the unfinished dtypes. Edit mode is turned off only when
         * nothing is left, and the remaining list, even if empty, is passed to fillList.
         */
        override fun invoke(dialogInterface: DialogInterface?) {
            dialogInterface?.dismiss()
            activity.showLoadingDialogById(R.string.lesson_deleting)
            list.forEachIndexed { _, s ->
                DBStudyBookApi.removeUserProduct(s)
            }
            val leftList = DBStudyBookApi.getUnfinishedDtypes()
            if (leftList.isNullOrEmpty()) {
                activity.editMode = false
            }
            activity.fillList(leftList)
            activity.dismissLoadingDialog()
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
