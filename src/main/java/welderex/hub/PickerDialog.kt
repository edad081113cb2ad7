package welderex.hub

/** 底部滚轮选择弹窗（提醒时间等），即 OptionsPickerView */
typealias PickerDialog<T> = OptionsPickerView<T>
