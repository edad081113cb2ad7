package welderex.hub;

public final class EmptyHolder56 {
}
