/*
 * Builds a binding factory. Each call inflates BaseLayoutItemSpreadingAppBinding into the given
 * container by finding and calling its static three-argument inflate method through reflection.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.framework.databinding.BaseLayoutItemSpreadingAppBinding

private class BindingInflater(private val container: ViewGroup) : () -> BaseLayoutItemSpreadingAppBinding {
    override fun invoke(): BaseLayoutItemSpreadingAppBinding {
        val inflater = LayoutInflater.from(container.context)
        // The null receiver works because inflate is a static method. Passing true attaches the
        // inflated root to container.
        return BaseLayoutItemSpreadingAppBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
            .invoke(null, inflater, container, true) as BaseLayoutItemSpreadingAppBinding
    }
}
