package welderex.hub;

public final class HollowMarker {
}
