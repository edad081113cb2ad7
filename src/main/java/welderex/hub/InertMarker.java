package welderex.hub;

public final class InertMarker {
}
