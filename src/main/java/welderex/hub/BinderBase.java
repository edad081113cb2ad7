/*
 * Abstract InterfaceBinder subclass that implements FlagsInterface and exposes NO_FLAGS, a zero
 * constant.
 */
package welderex.hub;

public abstract class BinderBase extends InterfaceBinder implements FlagsInterface {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
