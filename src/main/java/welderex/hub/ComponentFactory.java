/*
 * Maps an int type to a ScanResultCallback implementation and turns a DependencyContainer into a
 * new KeepMarker.
 */
package welderex.hub;

public final class ComponentFactory implements ItemFactory, Converter2 {
    /**
     * 2 gives ModeTwoScanCallback, 4 ModeFourScanCallback, 5 CloseableUtils, 6 CharUtils, and any
     * other value, such as 0 or 7, AudioContextMapper; each call creates a new object.
     */
    @Override // welderex.hub.ItemFactory
    public ScanResultCallback create(int type) {
        if (type == 2) {
            return new ModeTwoScanCallback();
        }
        if (type != 4) {
            if (type != 5) {
                return type != 6 ? new AudioContextMapper() : new CharUtils();
            }
            return new CloseableUtils();
        }
        return new ModeFourScanCallback();
    }

    @Override // welderex.hub.Converter2
    public Object convert(DependencyContainer container) {
        MarkerDependency dependency = container.get(MarkerDependency.class);
        return new KeepMarker();
    }
}
