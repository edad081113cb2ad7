/*
 * Turns on a compositing layer for the given RenderNode, passing no Paint.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeCompat2 {
   public static void enableCompositingLayer(RenderNode node) {
      node.setUseCompositingLayer(true, null);
   }
}
