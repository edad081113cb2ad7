/*
 * When run, calls DictionaryPurchases.showMarketSupport with null and the scene image activity's
 * currentActivity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

class SceneImageShowTask(private val activity: SceneImageShowActivity) : Runnable {
  override fun run() {
    DictionaryPurchases.showMarketSupport(null, activity.currentActivity)
  }
}
