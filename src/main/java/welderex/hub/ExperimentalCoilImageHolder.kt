/*
 * Empty DiskCacheEntry.Editor subclass that opts into Coil's experimental API.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
class ExperimentalCoilImageHolder : DiskCacheEntry.Editor()
