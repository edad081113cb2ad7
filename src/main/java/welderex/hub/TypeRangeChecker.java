/*
 * Singleton verifier that accepts exactly 0, 1 and 2 and rejects every other int, including
 * negatives.
 */
package welderex.hub;

public final class TypeRangeChecker implements IntValueVerifier {
    public static final TypeRangeChecker INSTANCE = new TypeRangeChecker();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
