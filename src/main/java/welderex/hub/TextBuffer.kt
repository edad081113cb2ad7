/*
 * Holds a StringBuilder and an optional SvgPathBuilder listener, with no logic.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public class TextBuffer {
    public  val buffer: StringBuilder = StringBuilder()
    public  var listener:SvgPathBuilder? = null
}
