package welderex.hub;

public final class EmptyShell {}
