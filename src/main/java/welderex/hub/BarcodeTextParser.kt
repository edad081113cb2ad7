/*
 * Turns scanned barcodes into one string for callback: contact codes give name and first phone,
 * type 9 gives wifi SSID and password, others their raw value.
 */
package welderex.hub

import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.jvm.internal.Lambda

class BarcodeTextParser(
	val scanner: ImageTextScanner,
	val callback: (String?) -> Unit) : Lambda<Unit>(1), (List<Barcode>) -> Unit {
	override fun invoke(barcodes: List<Barcode>) {
		var resultText: String? = null

		// 只解析第一个条码
		for (barcode in barcodes) {
			val valueType = barcode.valueType
			val source = barcode

			when (valueType) {
				1 -> { // Contact
					val contact = source.contactInfo
					val phone = contact?.phones?.firstOrNull()
					resultText = "Name: ${contact?.name?.formattedName}, Phone: ${phone?.number}"
				}
				9 -> {
					val wifi = source.wifi
					resultText = "SSID: ${wifi?.ssid}, Password: ${wifi?.password}"
				}
				else -> resultText = barcode.rawValue
			}
			// Only the first barcode is used; an empty list calls back with null.
			break
		}

		callback.invoke(resultText)
	}
}
