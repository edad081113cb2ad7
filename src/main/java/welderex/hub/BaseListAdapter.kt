/*
 * Binds a RecyclerView of OCR history images with two view types: type 0 inflates the head layout
 * and any other type inflates the item layout, both taken from layout ids on ImageHistoryAdapter.
 * Despite the generic parameters, the code casts this adapter to ImageHistoryAdapter (and to
 * ImageSelectAdapter for items), the bindings to the image head and item bindings, and each item
 * to OcrTranslationInfo, so any other subclass throws ClassCastException. DataBindingUtil.inflate
 * attaches each binding to its root view, and getBinding finds it again when the row is bound.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo

abstract class BaseListAdapter<M,BH:ViewDataBinding,BC:ViewDataBinding>(mContext: OcrHistoryActivity ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    val mContext: Context = mContext
    @JvmField
    var items: List<M>? = ArrayList()
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unless a subclass overrides getItemViewType, the base Adapter reports 0 for every
        // position, so every row takes the head branch.
        if(getItemViewType(position) == 0){
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.takeIf { it is ViewDataBinding } as? BH
            items?.get(position)?.also { itemData ->
                if (itemData != null && binding != null) {
                    val adapter = (this@BaseListAdapter as ImageHistoryAdapter)
                    (binding as LayoutImageHeadBinding).setText((itemData as OcrTranslationInfo).path)
                }
            }
            // Runs even when the item or binding is null, and applies data-binding changes now
            // instead of waiting for the next frame.
            binding?.executePendingBindings()
        }else{
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.takeIf { it is ViewDataBinding } as? BC
            items?.get(position)?.also { itemData ->
                if (itemData != null && binding != null) {
                    val adapter = (this@BaseListAdapter as ImageHistoryAdapter)
                    val selectAdapter = adapter as ImageSelectAdapter
                    val itemBinding = binding as LayoutImageItemBinding
                    val info = itemData as OcrTranslationInfo
                    val checkView = itemBinding.ivItemCheck
                    // The check mark is only shown while selecting
                    if (selectAdapter.selectMode) {
                        checkView.visibility = View.VISIBLE
                    } else {
                        checkView.visibility = View.GONE
                    }
                    // The icon follows info.checked even while the mark is hidden.
                    checkView.setImageResource(if (info.checked) R.drawable.icon_history_select else R.drawable.ic_unselect_circle)
                    // Set on every bind so a recycled view drops its old name; position 3 gives
                    // "imageTransition3", which a shared-element transition can match.
                    val transitionName = "imageTransition${holder.absoluteAdapterPosition}"
                    val imageView = itemBinding.ivHistoryImage
                    ViewCompat.setTransitionName(imageView, transitionName)
                    // bindingAdapterPosition is read at click time, not bind time, so it reflects
                    // any moves made since binding; a click before itemClickAction is set does
                    // nothing.
                    imageView.setOnClickListener { v -> adapter.itemClickAction?.invoke(v, info, holder.bindingAdapterPosition) }
                    WelderexAppUiApi.loadFileImage(itemBinding.ivHistoryImage, info.path, R.drawable.retry_btn_default)
                    // A click anywhere on the row passes the image view rather than the root, so
                    // the callback gets the same view as on a direct image click.
                    binding.root.setOnClickListener { v -> adapter.itemClickAction?.invoke(imageView, info, holder.bindingAdapterPosition) }
                }
            }
            binding?.executePendingBindings()
        }
    }
    /**
     * v!! throws when given a null view.
     */
    inner class Holder(v: View?) : RecyclerView.ViewHolder(v!!)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if(viewType == 0){
            getHeaderView(mContext, parent)
        }else{
            getItemView(mContext, parent)
        }
    }
    private fun getHeaderView(mContext: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val adapter = (this@BaseListAdapter as ImageHistoryAdapter)
        // attachToParent is false because RecyclerView adds the view itself; Holder only wraps the
        // root.
        return Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), adapter.headLayoutId, parent, false).root)
    }
    private fun getItemView(mContext: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val adapter = (this@BaseListAdapter as ImageHistoryAdapter)
        return Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), adapter.itemLayoutId, parent, false).root)
    }

    /** 列表项点击：位置与被点的视图 */
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
