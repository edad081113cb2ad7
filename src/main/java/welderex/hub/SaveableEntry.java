package welderex.hub;

import androidx.compose.runtime.saveable.Saver;

public final class SaveableEntry implements TypeTag {
    public final Saver saver;
    public final ZeroArgFunction factory;

    /**
     * Pairs a Saver with a zero-argument factory, both fixed at construction.
     */
    public SaveableEntry(Saver saver, ZeroArgFunction zeroArgFunction) {
        this.saver = saver;
        this.factory = zeroArgFunction;
    }
}
