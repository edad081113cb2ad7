package welderex.hub

/** 存于共享偏好 "oxford_learnerdict" 的属性委托，即 ObservableState */
typealias PrefDelegate<T> = ObservableState<T>
typealias Stat<T> = ObservableState<T>
