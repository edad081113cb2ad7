/*
 * Merge helpers that ignore all their arguments: mergeSnapshot delegates to policyOrNull, which
 * always returns null.
 */
package welderex.hub

import androidx.compose.runtime.SnapshotMutationPolicy

object SnapshotPolicyHelper {
	fun policyOrNull(policy: SnapshotMutationPolicy<Any>?, prev: Any?, next: Any?, merged: Any?): Any? = null
	fun mergeSnapshot(policy: SnapshotMutationPolicy<Any>?, prev: Any?, next: Any?, current: Any?): Any? = policyOrNull(policy, prev, next, current)
}
