/*
 * Shows word-detail items as equal-width cells across the screen and marks the cell at
 * selectedPosition with a divider and a highlight colour. Each item value is shown as its number,
 * except 8 and 9, which show string resources.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.ItemWordDetailPosBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import androidx.core.content.ContextCompat

class WordPosAdapter(viewModel: WordSearchViewModel2) :
    BaseBindingAdapter3<Any>(WordPosInflater::invoke, null) {
   /**
    * Compared with bindingAdapterPosition in convert, so a change only shows after the rows are
    * rebound; the starting value 0 selects the first row.
    */
   var selectedPosition = 0
    override fun convert(holder: BindingViewHolder, position: Any) {
        val pos = (position as Number).toInt()
        val binding = holder.binding as ItemWordDetailPosBinding
        val context = holder.itemView.context
        when (pos) {
            8 -> {
               (binding as ItemWordDetailPosBinding).tvWordPos.text =
                    context?.getString(R.string.learnerdict_hc)
            }

            9 -> {
                (binding as ItemWordDetailPosBinding).tvWordPos.text =
                    context?.getString(R.string.learnerdict_nz)
            }

            else -> {
                (binding as ItemWordDetailPosBinding).tvWordPos.text = pos.toString()
            }
        }
       val params = holder.itemView.layoutParams
        // Every item takes an equal share of the screen width
        val widthPixels = context!!.resources.displayMetrics.widthPixels
        val size = if (data.isNullOrEmpty()) 1 else data!!.size
        // Integer division: 1080 px over 4 items gives 270 each, while over 7 items it gives 154
        // and leaves 2 px unused; an empty list divides by 1.
        params.width = widthPixels / size
        binding.defineDivider.setVisible(selectedPosition == holder.bindingAdapterPosition)
       binding.tvWordPos.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (selectedPosition == holder.bindingAdapterPosition) R.color.color_de062a else R.color.side_bar
            )
        )
    }
}
