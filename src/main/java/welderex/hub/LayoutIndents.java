package welderex.hub;

import android.text.StaticLayout;

/**
 * A helper class for accessing {@link StaticLayout.Builder#setIndents}.
 */
public final class LayoutIndents {

    /**
     * The indent arrays are passed through to the builder unchanged.
     */
    public static void setIndents(StaticLayout.Builder builder, int[] currentLeadingIndents, int[] currentTrailingIndents) {
        builder.setIndents(currentLeadingIndents, currentTrailingIndents);
    }
}
