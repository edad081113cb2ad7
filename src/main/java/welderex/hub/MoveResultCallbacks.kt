package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 收藏移动结果（app 的 CollectionSubstanceMoveFragment）：成功后剩余的条目留在移动页；
 * 全部移走时平板发 editFinishedEvent，单词 / 例句页按 needRefresh 刷新（同 MoveFavoriteResultAction）
 */
private fun onMoveResult(fragment: CollectionSubstanceMoveFragment, remaining: List<FavoriteItem>?, success: Boolean) {
    if (!success) {
        fragment.showToast(fragment.getString(R.string.move_favorite_fail))
        return
    }
    fragment.showToast(fragment.getString(R.string.move_favorite_success))
    fragment.updateBottomBar(fragment.getString(R.string.select_all))
    if (!remaining.isNullOrEmpty()) {
        fragment.needRefresh = true
        fragment.adapter?.setNewData(remaining)
        return
    }
    val refresh = fragment.needRefresh == true
    fragment.needRefresh = false
    when {
        fragment.activity is MainPadActivity ->
            fragment.viewModel.editFinishedEvent.postValue(Event(PairValue(fragment.itemId ?: 0, fragment.itemType ?: 1)))
        fragment.itemType == 1 || fragment.itemType == 7 ->
            (fragment.activity as? CollectionWordActivity)?.refreshCollection(refresh)
        fragment.itemType == 5 ->
            (fragment.activity as? CollectionSentenceActivity)?.refreshFragment(refresh)
        else -> fragment.finishHostActivity()
    }
}

/** 单词移动结果；remaining 为未选中的单词 */
class MoveWordResultCallback(
    private val fragment: CollectionSubstanceMoveFragment,
    private val remaining: List<FavoriteItem>?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = onMoveResult(fragment, remaining, success)
}

/** 例句移动结果；remaining 为未选中的例句 */
class MoveSentenceResultCallback(
    private val fragment: CollectionSubstanceMoveFragment,
    private val remaining: List<FavoriteItem>?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = onMoveResult(fragment, remaining, success)
}
