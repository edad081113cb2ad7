/*
 * Narrows a list of camera infos to those matching one stored CameraInfoInternal by handing both
 * to CameraInfoFilters.filterByCameraInfo, while its identifier comes from CameraFilterDefaults.
 */
package welderex.hub;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;

import java.util.List;

/**
 * A CameraFilter that filters cameras against the given camera info.
 */
public final class CameraInfoFilter implements CameraFilter {
    /**
     * Fixed at construction and used for every filter call; no null check is made.
     */
    public final CameraInfoInternal mCameraInfo;

    public CameraInfoFilter(CameraInfoInternal cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    @Override
    public final List filter(List cameraInfos) {
        return CameraInfoFilters.filterByCameraInfo(mCameraInfo, cameraInfos);
    }

    @Override
    public final Identifier getIdentifier() {
        return CameraFilterDefaults.getIdentifier(this);
    }
}
