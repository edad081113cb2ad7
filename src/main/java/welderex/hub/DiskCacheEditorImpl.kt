/*
 * Declares an empty subclass of DiskCacheEntry.Editor, marked as an experimental Coil API.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
internal class DiskCacheEditorImpl:DiskCacheEntry.Editor()
