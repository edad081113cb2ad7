/*
 * Singleton TriFunction that inflates ItemWordDetailPosBinding from an inflater, an optional
 * parent and an attach flag; WordPosAdapter passes WordPosInflater::invoke to its base adapter to
 * create rows.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.ItemWordDetailPosBinding

object WordPosInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, ItemWordDetailPosBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemWordDetailPosBinding {
        return ItemWordDetailPosBinding.inflate(inflater, parent, attachToParent)
    }
}
