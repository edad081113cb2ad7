package welderex.hub;

public final class EmptyToken{}
