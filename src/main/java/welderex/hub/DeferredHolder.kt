/*
 * Disposable holding a replaceable Deferred; @Volatile makes a replacement visible across threads.
 */
package welderex.hub

import kotlinx.coroutines.Deferred

class DeferredHolder(
  @Volatile @JvmField
  var deferred: Deferred<IconSpec?>,
) : Disposable
