package welderex.hub

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeTextParser(
	val scanner: ImageTextScanner,
	val callback: UnaryFunction<String?, Unit>) : AbstractLambda(1), UnaryFunction<List<Barcode>, Unit> {
	override fun invoke(barcodes: List<Barcode>) {
		var resultText: String? = null

		// 只解析第一个条码
		for (barcode in barcodes) {
			val valueType = barcode.a.c()
			val source = barcode.a

			when (valueType) {
				1 -> { // Contact
					val contact = source.d()
					val phone = contact?.b?.let { ListHelpers.elementOrNull(it) as Barcode.Phone? }
					resultText = "Name: ${contact?.a?.a}, Phone: ${phone?.a}"
				}
				9 -> {
					val wifi = source.f()
					resultText = "SSID: ${wifi?.a}, Password: ${wifi?.b}"
				}
				else -> resultText = barcode.a()
			}
			// Only the first barcode is parsed. An empty list sends null to the callback.
			break
		}

		callback.invoke(resultText)
	}
}
