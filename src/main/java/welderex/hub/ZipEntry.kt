/*
 * Holds the metadata for one archive entry, and comment is accepted but not kept. The one-argument
 * constructor sets enabled, uses -1 for sizes, method and offset, and leaves lastModified null.
 */
package welderex.hub

import okio.Path

class ZipEntry(
    val fileEntry: Path,
    val enabled: Boolean,
    comment: String,
    val size: Long,
    val compressedSize: Long,
    val method: Int,
    val lastModified: Long?,
    val offset: Long,
) {
    val extras = ArrayList<KeyValue>()

    constructor(fileEntry: Path) : this(fileEntry, true, "", -1, -1, -1, null, -1)
}
