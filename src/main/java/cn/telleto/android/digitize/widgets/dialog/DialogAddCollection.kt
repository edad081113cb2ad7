/*
 * Lists the favorite categories of one collection type and shows, for each one, whether the item
 * given by collectionUwid is in it. From the list the user can open a category, add a new one or
 * change the default. onCreate reads the type and item id from the arguments, and initViews builds
 * the list with a header hint and an add footer. onResume reloads the list through
 * refreshCategories; the adapter's setNewData reads a fresh default id there before the rows
 * rebind. Row icons pass their clicks to listener classes that receive this dialog and the
 * adapter.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CollectionToggleListener
import welderex.hub.DefaultCategoryClickListener
import welderex.hub.DisplayUtils
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogAddCollection : BaseDialogFragment(){
    /**
     * Id of the item being collected, checked against each category in convert. It stays null when
     * no arguments are given.
     */
    @JvmField internal var collectionUwid:String? = null
    /**
     * When a row is opened, 1 and 7 are handled as word collections and any other value as
     * sentences. Defaults to 1.
     */
    @JvmField var collectionType = 1
    internal var categoryAdapter: CollectionCategoryAdapter? = null

    override fun initData() {

    }
    /**
     * Width is half the screen on a large screen in landscape and the full width otherwise, less
     * 20dp in both cases. For example, a 1080px portrait screen at density 3 gives 1080 - 60 =
     * 1020. Height -2 is WRAP_CONTENT, and 0.7 is the dim amount.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val application = BaseApplication.getInstance()
        var width = if (application.isLargeScreen() && application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.displayMetrics.widthPixels / 2
        } else {
            resources.displayMetrics.widthPixels
        }
        width -= DisplayUtils.dp2px(context, 20f)
        val height = -2
        val dim = 0.7f
        return Triple(width, height, dim)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_add_collection
    }

    override fun initViews() {
        // The title checks only type 1, so type 7 shows the sentence title, while the header below
        // uses the word hint for both 1 and 7.
        getRootView().findViewById<TextView>(R.id.tv_dialog_title).setText(if (collectionType == 1) R.string.collect_new_english_word else R.string.collect_new_english_sentence)
        categoryAdapter = CollectionCategoryAdapter()
        getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val inflater = LayoutInflater.from(context)
        // header
        val headView = inflater.inflate(R.layout.layout_add_collection_header, getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view), false) as TextView
        val headText = when (collectionType) {
            1, 7 ->  R.string.collect_new_english_word_hint
            else -> R.string.collect_new_english_sentence_hint
        }
        headView.setText(headText)

        //footer
        val footView = inflater.inflate(R.layout.layout_add_collection_bottom, getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view), false)
        // Opens the name dialog for the same type. The cast requires this dialog to be hosted by a
        // FragmentActivity.
        footView.setOnClickListener { view ->
            val context = context
            AddCollectionNameDialog.newInstance(collectionType)
                    .show((context as FragmentActivity).supportFragmentManager, TAG)
        }

        getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view).adapter = categoryAdapter
        categoryAdapter?.setHeaderView(headView)
        categoryAdapter?.setFooterView(footView)
        view!!.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener { dismiss() }
    }

    /**
     * Arguments are read before super.onCreate, so collectionType is already set for any
     * base-class setup that runs inside it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null){
            collectionUwid = arguments!!.getString("extra_collection_uwid")
            collectionType = arguments!!.getInt("extra_collection_type", 1)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the list is rebuilt from the database whenever the dialog
        // returns to the foreground.
        launch (Dispatchers.Main){
            refreshCategories()
        }
    }

    // Reloads the categories of the current collection type into the list
    fun refreshCategories() {
        categoryAdapter?.setNewData(DBCollectionApi.getCollectionList(collectionType))
    }

    internal val gtypeId = WelderexAppEnvApi.getGtypeId()
    inner class CollectionCategoryAdapter : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.item_add_collection, null) {

        // Fid of the default category, compared with each row's fid to pick the selected icon.
        // setNewData resets it.
        @JvmField internal var selectedFid = 0

        // Each row shows the default marker, whether collectionUwid is already in that category,
        // the item count with the num suffix, and the name. Both icon listeners receive the state
        // computed here.
        override fun convert(holder: BaseViewHolder, info: FavoriteCategory?) {
            info?:return
            WelderexLogApi.info(TAG, "info.fid = ${info.fid}" + "  info.dtype = ${info.dtype}" + "  info.name = ${info.name}")
            val isSelected = selectedFid == info.fid
            holder.itemView.findViewById<ImageView>(R.id.iv_default_fid).setImageResource(if (isSelected) R.drawable.ic_mo_selected else R.drawable.ic_mo_unselected)
            holder.itemView.findViewById<ImageView>(R.id.iv_default_fid).setOnClickListener(DefaultCategoryClickListener(this, isSelected, info, this@DialogAddCollection))
            val ivSelect = holder.itemView.findViewById<ImageView>(R.id.iv_selected)
            val isCollect = DBCollectionApi.isWordInCollection(info.fid, collectionUwid)
            ivSelect.setImageResource(if (isCollect) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
            ivSelect.setOnClickListener(CollectionToggleListener(isCollect, info, this@DialogAddCollection, this, holder))

            val name = holder.itemView.findViewById<TextView>(R.id.tv_title)
            holder.itemView.findViewById<TextView>(R.id.tv_word_num).text = info.num.toString() + getString(R.string.num)
            name.text = info.name
            holder.itemView.findViewById<LinearLayout>(R.id.collection_item).setOnClickListener { openCollectionPage(info) }
        }

        private fun openCollectionPage(info: FavoriteCategory) {
            // The dialog is dismissed before the page starts. Types 1 and 7 open the word page and
            // pass their own type as extra_item_type; any other type opens the sentence page and
            // passes 5.
            dismiss()
            if (this@DialogAddCollection.collectionType == 1) {
                val intent = Intent(mContext, CollectionWordActivity::class.java)
                intent.putExtra("extra_item_type", 1)
                intent.putExtra("extra_item_id", info.fid)
                intent.putExtra("extra_item_name", info.name)
                startActivity(intent)
            } else if (this@DialogAddCollection.collectionType == 7) {
                val intent = Intent(mContext, CollectionWordActivity::class.java)
                intent.putExtra("extra_item_type", 7)
                intent.putExtra("extra_item_id", info.fid)
                intent.putExtra("extra_item_name", info.name)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, CollectionSentenceActivity::class.java)
                intent.putExtra("extra_item_type", 5)
                intent.putExtra("extra_item_id", info.fid)
                intent.putExtra("extra_item_name", info.name)
                startActivity(intent)
            }
        }

        override fun setNewData(data: MutableList<FavoriteCategory>?) {
            // The default id is read before super.setNewData rebinds the rows, so convert compares
            // against the fresh value.
            selectedFid = DBCollectionApi.getDefaultCollectionFid(collectionType)
            super.setNewData(data)
        }
    }

    companion object {
        val TAG: String by lazy { "DialogAddCollection" }
    }
}
