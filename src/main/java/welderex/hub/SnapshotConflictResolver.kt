/*
 * Both functions ignore their arguments and return null; resolve only forwards to
 * resolveConflictOrDefault. Under Compose's StateObject.mergeRecords convention, a null record
 * means the conflicting records are not merged.
 */
package welderex.hub

import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord

/**
 * Default conflict handling: no merged record is produced.
 */
object SnapshotConflictResolver {
    @JvmStatic
    fun resolveConflictOrDefault(
        stateObject: StateObject?,
        previous: StateRecord,
        current: StateRecord,
        proposed: StateRecord,
    ): StateRecord? {
        return null
    }

    @JvmStatic
    fun resolve(
        stateObject: StateObject?,
        previous: StateRecord,
        current: StateRecord,
        proposed: StateRecord,
    ): StateRecord? {
        return resolveConflictOrDefault(stateObject, previous, current, proposed)
    }
}
