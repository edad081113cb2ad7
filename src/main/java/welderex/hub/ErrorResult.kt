/*
 * Failed result that exposes the optional drawable as its icon and the ScanTask as its config, and
 * keeps the throwable.
 */
package welderex.hub

import android.graphics.drawable.Drawable

data class ErrorResult(
    val drawable: Drawable?,
    val request: ScanTask,
    val throwable: Throwable
) : IconSpec() {

    override val icon: Drawable? get() = drawable

    override val config: ScanTask get() = request
}
