/*
 * Main-thread callback receiving a BitmapLoadContinuation and returning any value or null.
 */
package welderex.hub

import androidx.annotation.MainThread

interface ResultCallback3 {
	@MainThread
	fun onResult(result: BitmapLoadContinuation): Any?
}
