package welderex.hub;

public final class IdleMarker {
}
