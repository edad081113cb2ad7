package welderex.hub;

public final class FlagHolder {
    public final boolean enabled = true;
}
