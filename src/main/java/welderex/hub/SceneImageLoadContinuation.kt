/*
 * Lets a suspending caller load the activity's image, passing null as the argument.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

class SceneImageLoadContinuation(private val activity: SceneImageShowActivity) {
    suspend operator fun invoke(): Any? {
        return activity.loadImage(null)
    }
}
