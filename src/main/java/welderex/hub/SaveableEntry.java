/*
 * Pairs a Compose Saver with a zero-argument factory function, holding both in final fields.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.saveable.Saver;

public final class SaveableEntry implements TypeTag {
    public final Saver saver;
    public final Function0 factory;

    public SaveableEntry(Saver saver, Function0 zeroArgFunction) {
        this.saver = saver;
        this.factory = zeroArgFunction;
    }
}
