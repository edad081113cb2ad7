// Stands in for the camera service behind camera2's CameraManager (plain stand-in; a Robolectric shadow built on
// ShadowCameraManager, which lists no camera): the device has one back camera, id "0", whose sensor lies at 90 degrees
// and which gives JPEG stills and SurfaceTexture previews at 1280 x 960 and 640 x 480; what it sees is the picture that
// camera.frame names (CameraFrame, ShadowCameraSession).
package android.hardware.camera2

import android.hardware.CameraFrame
import android.util.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.StreamConfigurationMapBuilder

@Implements(CameraManager::class)
class ShadowBackCameraManager : ShadowCameraManager() {

    @Implementation
    override fun getCameraIdList(): Array<String> {
        if (super.getCameraIdList().isEmpty()) addCamera("0", backCamera())
        return super.getCameraIdList()
    }

    @Implementation
    override fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        cameraIdList
        return super.getCameraCharacteristics(cameraId)
    }

    private fun backCamera(): CameraCharacteristics {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        val sizes = listOf(Size(1280, 960), Size(640, 480))
        // JPEG stills are the HAL's BLOB format (0x21) in the map; addOutputSize(size) is the SurfaceTexture format
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            sizes.forEach { addOutputSize(0x21, it); addOutputSize(it) }
        }.build()
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, CameraFrame.ORIENTATION)
        return characteristics
    }
}
