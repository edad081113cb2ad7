/*
 * One-method interface that turns a touch position into an xv1 highlight.
 */
package welderex.hub;

public interface Highlighter {
    xv1 getHighlight(float x, float y);
}
