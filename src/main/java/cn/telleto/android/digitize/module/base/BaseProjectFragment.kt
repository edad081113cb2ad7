/*
 * Fragment base whose only effect is to make onActivityCreated final while keeping the superclass
 * behaviour.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import com.welderex.framework.base.AppBaseFragment

abstract class BaseProjectFragment : AppBaseFragment() {

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
