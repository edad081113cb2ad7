/*
 * Timer task that redraws the view through postInvalidate, callable off the UI thread.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.FontTextView

import java.util.TimerTask

class InvalidateTask(private val view: FontTextView)  : TimerTask() {
      override fun run() {
        view.postInvalidate()
    }
}
