package welderex.hub;

public final class EmptyTag {}
