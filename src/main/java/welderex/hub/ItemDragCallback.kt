package welderex.hub

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback

/** 学习栏目编辑页的拖动排序回调（把拖动交给可拖动适配器） */
typealias ItemDragCallback = ItemDragAndSwipeCallback
