package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.ItemWordDetailPosBinding

/**
 * Inflates ItemWordDetailPosBinding; all three arguments pass unchanged to the generated inflate.
 */
object WordPosInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, ItemWordDetailPosBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemWordDetailPosBinding {
        return ItemWordDetailPosBinding.inflate(p1, p2, p3)
    }
}
