package welderex.hub

/** 列表条目的单击、长按事件 */
object ItemClickEvents {
    /** 同 BaseBindingAdapter2.OnItemClickListener2 */
    interface ItemClickListener : BaseBindingAdapter2.OnItemClickListener2
}
