/*
 * Tracks whether the soft keyboard is shown and how far it reaches up from the bottom, and calls
 * onImeChanged with both values when they change. install picks the source once: on API 30 and
 * above, a window insets listener on the decor view reads the IME insets; below that, a global
 * layout listener measures the gap under the visible display frame. Both paths feed
 * notifyImeChanged, which keeps the last reported pair and throttles reports.
 */
package welderex.hub

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

class ImeVisibilityMonitor(private val activity: FragmentActivity, private val onImeChanged: (Boolean, Int) -> Unit) {

  private var imeVisible: Boolean = false
  private var imeBottom: Int = 0
  /**
   * This is the decor view of the activity's window, resolved on first use, so the window must
   * exist by the time install runs.
   */
  private val rootView: View by lazy { activity.window.decorView }

  // Whether IME changes are also reported from the WindowInsetsAnimation callback
  private val animationEnabled: Boolean = false

  // Minimum interval between two reported IME changes
  private val debounceMillis: Long = 50
  private var lastChangeTime: Long = 0

  /**
   * A report goes out only when visibility or bottom differs from the last reported pair and more
   * than 50 ms have passed since the last report. A change that comes sooner is dropped, not
   * deferred, and the stored pair stays old. Example: a report at t=0 means a change at t=30 is
   * dropped, and the same change at t=80 is reported.
   */
  fun notifyImeChanged(bottom: Int, visible: Boolean) {
    val now: Long = System.currentTimeMillis()
    if (visible != imeVisible || bottom != imeBottom) {
      if (now - lastChangeTime > debounceMillis) {
        imeVisible = visible
        imeBottom = bottom
        lastChangeTime = now
        onImeChanged(visible, bottom)
      }
    }
  }

  private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
    val rect: Rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)
    // This is the window height below the visible frame. A root height of 2000 with a frame bottom
    // of 1400 gives 600, which is above 300 (15%), so the keyboard counts as visible. A frame
    // bottom of 1950 gives 50, which counts as hidden, and 50 is still passed as the bottom.
    val keyboardHeight: Int = rootView.rootView.height - rect.bottom
    val isVisible: Boolean = keyboardHeight > rootView.rootView.height * 0.15
    notifyImeChanged(keyboardHeight, isVisible)
  }

  private var installed: Boolean = false

  /** 是否已装上监听（同 installed，页面 onPause 时据此卸载） */
  var isInstalled: Boolean
    get() = installed
    set(value) { installed = value }

  /** 监听所挂的根视图 */
  fun contentView(): View = rootView

  /** API 30 以下使用的全局布局监听 */
  val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener get() = layoutListener

  fun install() {
    // Repeat calls register nothing. Setting isInstalled to false lets the next call register the
    // listeners again.
    if (installed) return
    installed = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
        val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val visible: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())
        notifyImeChanged(imeInsets.bottom, visible)
        insets
      }

      // Also report IME changes while the inset animation runs
      if (animationEnabled) {
        ViewCompat.setWindowInsetsAnimationCallback(rootView, object: WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
          override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            notifyImeChanged(bottom, visible)
            return insets
          }
        })
      }
    } else {
      // Below API 30 the IME is tracked through global layout changes
      ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets -> insets }
      // Only this path uses layoutListener, and globalLayoutListener returns that same instance
      // for removal from the view tree observer.
      rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
    }
  }

}
