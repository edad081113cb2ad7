/*
 * Builds a centered, non-cyclic string options picker with a custom title layout. buildPickerView
 * fills a PickerOptions and creates the picker. It then stores the picker in a reference that the
 * title adapter already holds, so the adapter can reach the picker it belongs to.
 */
package welderex.hub

import android.content.Context
import android.view.Gravity

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlin.jvm.internal.Ref

class PickerViewFactory {
    companion object {

        private val TAG by lazy { PickerViewFactory::class.java.simpleName }

    }

    class PickerBuilder {
        companion object {
            fun buildPickerView(
                context: Context?,
                title: String,
                listener: SelectListener?
            ): OptionsPickerView<String> {
                val options = PickerOptions()
                options.context = context
                options.listener = listener
                // Starts empty and is filled only after the picker is constructed, so the adapter
                // sees null until then.
                val pickerView = Ref.ObjectRef<OptionsPickerView<String>?>()
                options.customLayout = PickerTitleAdapter(title, pickerView)
                options.layoutRes = R.layout.layout_picker_view_title
                options.gravity = Gravity.CENTER
                options.lineSpacingMultiplier = 2.5f
                /** 是否循环滚动 */
                options.isCyclic = false
                options.showTitle = true
                return OptionsPickerView<String>(options).also {
                    pickerView.element = it
                }
            }
        }
    }

}
