/*
 * Stateless singleton CodeValidator that accepts only the codes 0 to 3; every other int, negatives
 * included, is rejected.
 */
package welderex.hub;

public final class KnownCodeValidator implements CodeValidator {
    public static final KnownCodeValidator INSTANCE = new KnownCodeValidator();

    @Override
    public final boolean isKnownCode(int code) {
        return code == 0 || code == 1 || code == 2 || code == 3;
    }
}
