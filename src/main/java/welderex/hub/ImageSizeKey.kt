/*
 * A disk cache Editor holding one integer size, under the experimental Coil API.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
class ImageSizeKey(val size: Int) : DiskCacheEntry.Editor()
