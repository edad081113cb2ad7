/*
 * Holds one shared Any instance, created with the object, to serve as a lock.
 */
package welderex.hub

object LockHolder {
	@JvmField
	val LOCK: Any = Any()
}
