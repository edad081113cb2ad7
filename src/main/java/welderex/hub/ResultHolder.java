/*
 * Abstract holder of two non-null ResultEntry values plus an integer upper and lower bound.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public abstract class ResultHolder {
    public int upperBound;
    public int lowerBound;

    @NonNull
    public abstract ResultEntry getPrimary();

    @NonNull
    public abstract ResultEntry getSecondary();
}
