/*
 * Abstract holder joining HolderBase and HolderContract, with a default mode of zero.
 */
package welderex.hub;

public abstract class AbstractBaseHolder extends HolderBase implements HolderContract {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
