/*
 * Holds a set of pins and an optional certificate chain cleaner, and compares and hashes instances
 * by both values, with a shared DEFAULT instance that has no pins.
 */
package welderex.hub

import okhttp3.internal.tls.CertificateChainCleaner

import java.security.cert.X509Certificate

class CertificatePinner(
	val pins: Set<Pin>,
	val certificateChainCleaner: CertificateChainCleaner?,
) {
	fun check(hostname: String, certificatesProvider: () -> List<X509Certificate>?) {
		for (pin in pins) {
			// A pin carries no pattern to match, so checking the first one fails
			throw NullPointerException()
		}
	}

	/**
	 * Equality uses the same two fields as hashCode, so equal pinners also hash equally.
	 */
	override fun equals(other: kotlin.Any?): kotlin.Boolean =
		other is CertificatePinner &&
			other.pins == pins &&
			other.certificateChainCleaner == certificateChainCleaner

	/**
	 * For DEFAULT the empty set hashes to 0 and the null cleaner counts as 0, giving (1517 + 0) *
	 * 41 + 0 = 62197.
	 */
	override fun hashCode(): kotlin.Int =
		(1517 + pins.hashCode()) * 41 + (certificateChainCleaner?.hashCode() ?: 0)

	class Pin {
		override fun equals(other: kotlin.Any?): kotlin.Boolean = this === other || other is Pin
		override fun hashCode(): kotlin.Int {
			throw NullPointerException()
		}

		override fun toString(): kotlin.String {
			throw NullPointerException()
		}
	}

	companion object {
		/**
		 * With an empty pin set, check's loop body never runs, so check returns without doing
		 * anything for this instance.
		 */
		@JvmField
		val DEFAULT: CertificatePinner = CertificatePinner(setOf(), null)
	}
}
