package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.BihuaSingleWebFragment

/**
 * 笔画页：bihuaKey 的每个字一页，第 n 页显示第 n 个字的笔画（BihuaSingleWebFragment）
 */
class BihuaPagesAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val uwid: String?,
    private val bihuaKey: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = bihuaKey?.length ?: 0

    override fun createFragment(position: Int): Fragment = BihuaSingleWebFragment().apply {
        arguments = Bundle().apply {
            putString("extra_bihua_uwid", uwid)
            putString("extra_bihua_key", bihuaKey?.get(position)?.toString())
        }
    }
}
