package welderex.hub;

public final class StubMarker {
}
