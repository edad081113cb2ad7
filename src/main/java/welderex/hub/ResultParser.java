/*
 * Abstract base holding the input source fixed at construction; subclasses supply build, parse and
 * update, and build and update may throw NotFoundError.
 */
package welderex.hub;

public abstract class ResultParser {
    public final LuminanceSourceBase input;

    public ResultParser(LuminanceSourceBase luminanceSourceBase) {
        this.input = luminanceSourceBase;
    }

    public abstract BitGrid build() throws NotFoundError;

    public abstract Wrapper parse(LuminanceSourceBase luminanceSourceBase);

    public abstract BitRow update(int i, BitRow bitRow) throws NotFoundError;
}
