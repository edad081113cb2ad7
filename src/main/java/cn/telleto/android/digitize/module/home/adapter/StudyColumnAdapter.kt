/*
 * Binds one mixed list of section title rows and column cards for a home study page, in a normal
 * mode and a "page_edit" mode. getDefItemViewType reads each entity's itemType, and
 * onCreateDefViewHolder maps that type to a layout through layoutIdMap. convert then dispatches on
 * the type: type 4 becomes a title row, and the other types go through bindItem, which picks a
 * cover, fills text and icons, and sizes the card with setItemSize. mode, selectedTypes and
 * progressMap are read on every bind, so rows must be rebound after these fields change.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.widgets.baseadapter.BaseRangeDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DensityUtils
import welderex.hub.FontManager

class StudyColumnAdapter : BaseRangeDraggableAdapter<MultiItemEntity, BaseViewHolder> (null){

    /**
     * Type 4 maps to the title layout, and types 0 to 3 share one card layout; any other key reads
     * back as 0.
     */
    private val layoutIdMap by lazy(LazyThreadSafetyMode.NONE) {
        SparseIntArray().apply {
            put(4, R.layout.study_column_item_title_layout)
            put(0, R.layout.study_column_item_layout)
            put(2, R.layout.study_column_item_layout)
            put(1, R.layout.study_column_item_layout)
            put(3, R.layout.study_column_item_layout)
        }
    }

    /**
     * Reads the type straight from the entity, so position must be inside data.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutResId = layoutIdMap.get(viewType)
        // SparseIntArray.get gives 0 for a key that was never put, so an unmapped viewType such as
        // 5 throws here.
        if (layoutResId == 0) {
            throw IllegalArgumentException("ViewType: $viewType found layoutResId，please use addItemType() first!")
        }
        return createBaseViewHolder(parent, layoutResId)

    }

    /**
     * Only the exact string "page_edit" switches title rows and cards to edit controls; any other
     * value, including null, gives the normal layout.
     */
    var mode : String? = null
    /**
     * dtype values that count as chosen: outside edit mode a matching card shows the selected tag
     * instead of the add button.
     */
    var selectedTypes: List<String>? = null

    /**
     * Progress keyed by dtype; only an exact 100f shows the complete icon.
     */
    var progressMap: HashMap<String, Float>? = null

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity?) {
        if(entity == null){
            return
        }
        when (entity.itemType) {
            // Types 0 and 3 are laid out as single-column cards, and 1 and 2 as two-column cards;
            // an entity that is not a HomeModuleColumnBean passes null, so bindItem returns
            // without binding.
            0, 3 -> {
                val data = entity as? HomeModuleColumnBean
                bindItem(holder, data?.columnInfo, 1)

            }
            1, 2 -> {
                val data = entity as? HomeModuleColumnBean
                bindItem(holder, data?.columnInfo, 2)
            }
            4 -> {
                val data = entity as? HomeModuleTitleBean ?: return
                holder.apply {

                    setText(R.id.study_column_title, data.title)
                    if (mode == "page_edit") { // 在编辑界面
                        with(holder) {

                            // Only categories 1 and 2 pass true to setGone for the drag hint;
                            // every other category passes false.
                            if (data.category == 1 || data.category == 2) {
                                setGone(R.id.tv_long_press_drag_hint, true)
                            } else {
                                setGone(R.id.tv_long_press_drag_hint, false)
                            }
                            setGone(R.id.iv_move_up, true)
                            WelderexLogApi.info("mbp---", "position = ${this.layoutPosition}")
                            // The first row in the list tints its up arrow with the hint color,
                            // and every other row tints it white.
                            if (this.layoutPosition == 0) {
                                itemView.findViewById<ImageView>(R.id.iv_move_up).setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
                            } else {
                                itemView.findViewById<ImageView>(R.id.iv_move_up).setColorFilter(ContextCompat.getColor(mContext, R.color.base_white))

                            }
                            setGone(R.id.iv_move_bottom, true)
                            // This compares the position with the last slot left for this
                            // section's title when its subItems fill the rest of the list.
                            // Example: 10 rows and a title with 3 subItems at position 6 gives 10
                            // - 3 - 1 = 6, so the down arrow gets the hint tint.
                            if (this.layoutPosition == this@StudyColumnAdapter.data.size - data.subItems.size - 1) {
                                itemView.findViewById<ImageView>(R.id.iv_move_bottom).setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
                            } else {
                                itemView.findViewById<ImageView>(R.id.iv_move_bottom).setColorFilter(ContextCompat.getColor(mContext, R.color.base_white))
                            }
                            // These register the arrows so the owning screen receives their clicks
                            // through the adapter's child-click callback.
                            addOnClickListener(R.id.iv_move_up)
                            addOnClickListener(R.id.iv_move_bottom)
                        }
                    } else {
                        // Outside edit mode, false is passed for both arrows and the drag hint.
                        setGone(R.id.iv_move_up, false)
                        setGone(R.id.iv_move_bottom, false)
                        setGone(R.id.tv_long_press_drag_hint, false)
                    }
                }
            }
        }
    }

    private  fun bindItem(holder : BaseViewHolder, info : HomeModuleInfo.HomeModuleIntroInfo?, columnType: Int) {
        // A null info returns before anything is set, so a recycled card keeps whatever it showed
        // before.
        info ?: return
        holder.apply {

            // 设置背景
            setBackgroundRes(R.id.fl_study_column_item, R.drawable.cover_module_default)
            // A cover is looked up in order: bytes from the ".ui_resources" dictionary, then a
            // drawable id, then a network load. If bytes are found but do not decode, nothing else
            // is tried and the default background stays.
            val rd = FontManager.getInstance().getDictionary(".ui_resources")
            val bytes = rd?.searchByKeyForBuffer2(info.cover)
            if (bytes?.isNotEmpty() == true) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if(bitmap != null) {
                    itemView.findViewById<ImageView>(R.id.img_study_column_item).visibility = View.GONE
                    holder.setImageBitmap(R.id.fl_study_column_item, bitmap)
                }
            } else {
                val drawableId = FontManager.getInstance().getDrawableId(info.cover)
                // An id above 0 counts as found; 0 or a negative value falls through to the
                // network load.
                if(drawableId > 0) {
                    itemView.findViewById<ImageView>(R.id.img_study_column_item).visibility = View.GONE
                    setBackgroundRes(R.id.fl_study_column_item, drawableId)
                } else {
                    itemView.findViewById<ImageView>(R.id.img_study_column_item).visibility = View.VISIBLE
                    WelderexAppUiApi.loadNetImage(itemView.findViewById(R.id.img_study_column_item), info.cover, R.drawable.cover_module_default)
                }
            }
            // 设置标题
            if (info.dtype == "114" ||
                info.dtype == "5031" || itemViewType == 1
                ) {
                // For these two dtypes, or for item type 1, only the name is cleared; the subname
                // is left as it was.
                holder.setText(R.id.tv_study_column_name, "")
            } else {
                holder.setText(R.id.tv_study_column_name, info.title)
                holder.setText(R.id.tv_study_column_subname, info.titleEn)
            }

            // 设置增加按钮图标

            if (mode == "page_edit") {
                // In edit mode a card with an empty dtype hides both icons, and any other card
                // shows the delete icon in the add slot.
                if (info.dtype == "") {
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_study_column_added).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_study_column_added).visibility = View.INVISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).setImageResource(R.drawable.ic_delete_circle)
                }
            } else {
                // Outside edit mode a null selectedTypes counts as nothing chosen, so every card
                // shows the add icon.
                if (selectedTypes!= null && selectedTypes!!.contains(info.dtype)) {
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_study_column_added).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_study_column_added).setImageResource(R.drawable.ic_tag_selected)

                } else {
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_study_column_added).visibility = View.INVISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_add_study_column).setImageResource(R.drawable.ic_add)

                }
            }

            // 设置complete
            if (progressMap?.get(info.dtype) == 100f){
                // A null map or a missing dtype yields null, which is not equal to 100f, so the
                // icon is hidden.
                itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.GONE
            }

            // 重设item大小
            // columnType：1为单列，2及其他为两列（高宽比不同）
            when (columnType) {
                1 -> {
                    // Single column: the width is the screen width minus 20dp, and the height is
                    // 0.58 of that width.
                    setItemSize(1, 0.58f, itemView)
                }
                2 -> {
                    setItemSize(2, 1.06f, itemView)
                }
                else -> {
                    // convert only passes 1 or 2, so this ratio is used only by other callers.
                    setItemSize(2, 0.94f, itemView)
                }
            }

            // This is registered on each bind, so the owning screen handles add or delete taps.
            addOnClickListener(R.id.iv_add_study_column)
        }
    }


    /**
     * 重设Item大小
     * columnCount : 列数
     * ratio : 宽度 转换成 高度 的比例
     */
    private fun setItemSize (columnCount: Int, ratio: Float, view: View ) {
        // The item width is the screen width minus a side margin, divided by columnCount, and the
        // height is the width times ratio. Example: a 1080px screen with 24dp at 72px and two
        // columns gives (1080 - 72) / 2 = 504px wide and 504 × 1.06 ≈ 534px high.
        val layoutParams = view.layoutParams
        val screenWidth = mContext.resources.getDisplayMetrics().widthPixels
        val horizontalSpace = if(columnCount == 1) {
            DensityUtils.dpToPx(mContext, 20f)
        } else {
            DensityUtils.dpToPx(mContext, 24f)
        }
        // The width is divided as a float and only truncated when it is stored in layoutParams.
        val newItemWidth = (screenWidth - horizontalSpace).toFloat() / columnCount
        val newItemHeight = newItemWidth * ratio
        layoutParams.width = newItemWidth.toInt()
        layoutParams.height = newItemHeight.toInt()
        view.layoutParams = layoutParams
    }

}
