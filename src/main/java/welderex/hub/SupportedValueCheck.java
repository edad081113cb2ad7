/*
 * Int filter that accepts exactly 0, 1 and 2. DEFAULT is one shared instance that can be reused.
 */
package welderex.hub;

public final class SupportedValueCheck implements IntFilter {
    public static final SupportedValueCheck DEFAULT = new SupportedValueCheck();

    @Override // welderex.hub.IntFilter
    public final boolean accept(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
