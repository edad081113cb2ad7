/*
 * Implements the CameraX CameraFilter interface by handing the camera list to CameraFilters.a and
 * taking the identifier from CameraFilterDefaults, so this class adds no filtering logic of its
 * own.
 */
package welderex.hub;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class DefaultCameraFilter implements CameraFilter {
    @Override // androidx.camera.core.CameraFilter
    public final List filter(List list) {
        return CameraFilters.a(list);
    }

    @Override // androidx.camera.core.CameraFilter
    public final Identifier getIdentifier() {
        return CameraFilterDefaults.getIdentifier(this);
    }
}
