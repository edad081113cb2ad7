package welderex.hub

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi

/** 单词本单词卡片：点击打开该词的词典页（mode 保留，目前都按 uwid 打开） */
class DetailClick(
    private val mode: Int,
    private val binder: BookWordBinder,
    private val uwid: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.activity.openWordByUwid(uwid)
    }
}

/**
 * 单词本单词卡片的收藏按钮：未登录时提示登录；已收藏或未设默认收藏夹（99999）时打开收藏夹选择框，
 * 关闭后刷新该行；否则直接加入默认收藏夹并刷新该行。
 */
class FavClick(
    private val binder: BookWordBinder,
    private val uwid: String,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = binder.activity
        if (!WelderexAppAccountApi.isLogin()) {
            DialogHelper.launcher.showSignOnDialog(
                activity, null, R.string.add_collection_after_sign_on, R.string.sign_on_now
            ) { dialog ->
                dialog.dismiss()
                BaseApplication.getInstance().initAccountModule()
                activity.startActivity(Intent(activity, WelderexSignOnActivity::class.java))
            }
            return
        }
        val collected = FavoriteRepository.isCollected(uwid)
        val defaultFid: Int by PreferenceDelegate4("default_scb_fid", 50001)
        if (collected || defaultFid == 99999) {
            val fragment = DialogHelper.launcher.showAddCollection(activity, 1, uwid)
            fragment?.onDismissCallback = { binder.notifyItemChanged(holder.bindingAdapterPosition) }
        } else {
            CollectionDbHelper.addCollection(1, defaultFid, uwid)
            binder.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
