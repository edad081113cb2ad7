/*
 * Acts as a DoubleFunction that passes its input straight to ColorSpaces.a. A static helper wraps
 * a position, code and name in a NamedColorSpaceEntry and hands it to the listener.
 */
package welderex.hub;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransferFunction implements DoubleFunction
{
   @Override
   public double invoke(double v)
   {
      return ColorSpaces.a(v);
   }

   public static void addColorSpaceEntry(int position, String triCodeUpperCase, String fullName, SelectionCallback listener)
   {
      listener.onSelected(new NamedColorSpaceEntry(position, triCodeUpperCase, fullName));
   }
}
