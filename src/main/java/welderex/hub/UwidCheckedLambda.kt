/*
 * Maps a checkbox toggle to the callback with the flag inverted. Checking passes false with the
 * uwid as it is, even null, while unchecking passes true only when a uwid exists.
 */
package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import kotlin.jvm.internal.Lambda

class UwidCheckedLambda(
    private val callback: Function2<Boolean, String?, Unit>,
    private val word: IInsideWord
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            callback(false, word.uwid)
        } else {
            word.uwid?.let {
                callback(true, it)
            }
        }
    }
}
