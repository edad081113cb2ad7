/*
 * Base RecyclerView adapter that inflates each row through data binding and fills it from a list
 * of items. onCreateViewHolder inflates the layout given by the concrete adapter and keeps only
 * the root view in the holder. onBindViewHolder looks the binding up again from that view, fills
 * both text fields from a TranslationChatContentInfo and attaches the click listeners.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.OcrTextCompareActivity
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

abstract class BaseBindingAdapter<M, B : ViewDataBinding>(mContext: OcrTextCompareActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = mContext
    /**
     * Nullable list: getItemCount reports 0 when it is null, so the adapter shows no rows instead
     * of failing.
     */
    var items: List<M>? = ArrayList()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Needs the concrete adapter to be a TextCompareBaseAdapter, because the layout resource
        // comes from that subclass.
        val layoutRes: Int = (this as TextCompareBaseAdapter).layoutRes
        val binding = DataBindingUtil.inflate<B>(inflater, layoutRes, parent, false)
        // The holder stores only the root view; onBindViewHolder gets the binding back with
        // DataBindingUtil.getBinding on that view.
        return BindingViewHolder(binding!!.getRoot())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        // The position is always below getItemCount, so get stays in range while the list is
        // non-null.
        val item = items?.get(position)
        if (item != null && binding != null) {
            // 条目按聊天翻译内容绑定
            val adapter = this as TextCompareBaseAdapter
            // Binding only works when the adapter is a TranslationChatAdapter, the binding is a
            // LayoutTextCompareItemBinding and the item is a TranslationChatContentInfo.
            val chatAdapter = adapter as TranslationChatAdapter
            val itemBinding = binding as LayoutTextCompareItemBinding
            val info = item as TranslationChatContentInfo
            itemBinding.tvContent.setText(info.content)
            itemBinding.tvTranslate.setText(info.translation)
            itemBinding.audioContent.setOnClickListener(ContentButtonClickListener(info, chatAdapter, itemBinding, 1))
            itemBinding.audioTranslate.setOnClickListener(TranslationButtonClickListener(info, chatAdapter, 1, itemBinding))
            itemBinding.llOriginalCopy.setOnClickListener(ActionButtonClickListener(chatAdapter, info, 2))
            binding.root.setOnClickListener(ItemRootClickListener(2, adapter, holder))
        }
        // Applies the binding changes at once, so a recycled row does not show its old text for a
        // frame.
        binding?.executePendingBindings()
    }

    final override fun getItemCount(): Int {
        return if (items != null)
            items!!.size
        else 0
    }

    inner class BindingViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)
}
