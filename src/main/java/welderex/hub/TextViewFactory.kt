/*
 * A stateless factory that gives AndroidView a plain TextView for the given Context.
 */
package welderex.hub

import android.content.Context
import android.widget.TextView

object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context)
}
