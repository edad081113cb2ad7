package welderex.hub

/** 布尔型偏好设置委托（键 sharePreferenceKey，没有保存过时为 defaultValue） */
@Suppress("FunctionName")
fun TBooleanDelegate(sharePreferenceKey: String, defaultValue: Boolean): ObservableState<Boolean> =
    ObservableState(sharePreferenceKey, defaultValue)
