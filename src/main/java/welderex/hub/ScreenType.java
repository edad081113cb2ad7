/*
 * Enum of screen types, each carrying a fixed int code from 0 to 3 that zza returns.
 */
package welderex.hub;

public enum ScreenType implements xs5 {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    public final int value;

    private ScreenType(int i) {
        this.value = i;
    }

    @Override
    public final int zza() {
        return this.value;
    }
}
