/*
 * Feeds CameraX analysis frames to the ML Kit barcode scanner and passes one string per detected
 * barcode to onResult. URL, text and unlisted types send the raw value, while contact and Wi-Fi
 * codes send a formatted summary; a barcode with no raw value in those raw-value cases sends
 * nothing.
 */
package welderex.hub

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val onResult: (String) -> Unit) : ImageAnalysis.Analyzer {

    /**
     * One scanner client is reused for every frame this analyzer receives.
     */
    private val scanner = BarcodeScanning.getClient()

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // The rotation is passed along so the scanner reads the frame upright.
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val image: InputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)
            // Scanning is asynchronous, so analyze returns before any listener runs.
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    for (barcode in barcodes) {
                        when (barcode.valueType) {
                            Barcode.TYPE_URL -> {
                                barcode.rawValue?.let {
                                    onResult(it)
                                }
                            }
                            Barcode.TYPE_TEXT -> {
                                barcode.rawValue?.let {
                                    onResult(it)
                                }
                            }
                            Barcode.TYPE_CONTACT_INFO -> {
                                val contact = barcode.contactInfo
                                // Missing fields print as the text null, for example "Name: null,
                                // Phone: null" when the code carries no contact details.
                                onResult("Name: ${contact?.name?.formattedName}, Phone: ${contact?.phones?.firstOrNull()?.number}")
                            }
                            Barcode.TYPE_WIFI -> {
                                val wifi = barcode.wifi
                                onResult("SSID: ${wifi?.ssid}, Password: ${wifi?.password}")
                            }
                            else -> {
                                barcode.rawValue?.let {
                                    onResult(it)
                                }
                            }
                        }
                    }
                }
                .addOnFailureListener {
                }
                .addOnCompleteListener {
                    // Closing here, after success or failure, releases the frame; until it is
                    // closed CameraX delivers no further frames to this analyzer.
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }
    }
}
