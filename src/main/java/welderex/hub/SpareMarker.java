package welderex.hub;

public final class SpareMarker {
}
