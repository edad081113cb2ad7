/*
 * Popup of sort options shown as a radio group. The constructor inflates the layout and sets
 * wrap-content size, focus, outside touch and animation. It checks the button that matches the
 * incoming sort id and sends random-sort clicks and group changes to handlers that hold the
 * listener and this popup.
 */
package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.telleto.android.digitize.module.pad.SortOptionListener
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class SortPopupWindow(
    context: Context,
    anchor: ImageView,
    type: Int,
    sortId: Int,
    listener: SortOptionListener?
) : PopupWindow() {
    /**
     * Exposed as a plain field so Java callers can reach the random-sort button directly.
     */
    @JvmField val randomSortButton: RadioButton
    // Index of the radio button in the sort group that matches the sort id
    var sortMode: Int = when (sortId) {
        // For example, id 10012 gives 0, checking the group's first child, and an id not listed
        // gives 6.
        10010 -> 2
        10011 -> 3
        10012 -> 0
        10013 -> 1
        10014 -> 4
        10015 -> 5
        else -> 6
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.pop_content_top_arrow_layout, null)
        // The popup sizes itself to its layout.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus together with outside touch lets a tap outside the popup reach it rather than the
        // views beneath.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        // A transparent background keeps the inflated layout's own look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The settings above are applied before the buttons are looked up and wired.
        update()
        val sortRadioGroup: RadioGroup = contentView
            .findViewById<View?>(R.id.scb_sort_group) as RadioGroup
        // An index with no RadioButton child yields null, so no button is checked.
        val tab = sortRadioGroup.getChildAt(sortMode) as? RadioButton
        tab?.isChecked = true
        randomSortButton = sortRadioGroup
            .findViewById<View?>(R.id.rand_sort_rb) as RadioButton
        randomSortButton.setOnClickListener(
            RandomSortClickListener(listener, this)
        )
        sortRadioGroup.setOnCheckedChangeListener(
            TabCheckedChangeListener(listener, this)
        )
        // Type 5 hides both familiarity sort options, so they take no space.
        if (type == 5) {
            val likeDownRadio = contentView
                .findViewById<RadioButton>(R.id.rb_sort_familiar_down)
            likeDownRadio?.visibility = View.GONE
            val likeUpRadio = contentView
                .findViewById<RadioButton>(R.id.rb_sort_familiar_up)
            likeUpRadio?.visibility = View.GONE
        }
    }

    /**
     * Single callback that receives the chosen sort type.
     */
    interface OnSortSelectedListener {
        fun onSortSelected(sortType: Int)
    }
}
