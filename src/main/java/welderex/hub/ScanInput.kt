/*
 * Value object whose equality and hash code cover key, label and kind, so equal inputs match in
 * sets and as map keys.
 */
package welderex.hub

class ScanInput(val key: DiskCacheEntry, val label: String?, val kind: Int) : AbstractPlaceholder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanInput) return false
       
        if (key != other.key) return false
        if (label != other.label) return false
        if (kind != other.kind) return false
       
        return true
    }
   
    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null label hashes as 0, consistent with equals treating two null labels as equal.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + kind
        return result
    }
}
