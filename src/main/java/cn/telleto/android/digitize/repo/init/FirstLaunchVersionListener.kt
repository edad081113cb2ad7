/*
 * Wraps a ResultCallback as a two-int function and forwards both values to onResult only while the
 * last version code reads 0.
 */
package cn.telleto.android.digitize.repo.init

import com.welderex.framework.api.WelderexAppEnvApi

import welderex.hub.DictDataHelper

class FirstLaunchVersionListener(private val listener: DictDataHelper.ResultCallback) :
    (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        // 仅在没有记录过上个版本号时回调
        if (WelderexAppEnvApi.getLastVersionCode() == 0L) listener.onResult(first, second)
    }
}
