package welderex.hub

/**
 * A version with major fixed at 1, packed into one Int that drives ordering, equality and hashing.
 */
class Version(private val minor: Int, private val patch: Int) :
    Comparable<Version> {
    companion object {
        @JvmField
        val CURRENT = Version(8, 22)
    }

    private val major = 1

    init {
        // Keeping each part within 0..255 makes it fit in 8 bits, so the shifted parts never
        // overlap.
        if (!(major in 0..255) || !(minor in 0..255) || !(patch in 0..255)) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
    }

    /**
     * For CURRENT, 1.8.22 packs to 65536 + 2048 + 22 = 67606.
     */
    private val packedCode = (major shl 16) + (minor shl 8) + patch

    override fun compareTo(other: Version): Int {
        // Packed values are small and non-negative, so this subtraction cannot overflow.
        return packedCode - other.packedCode
    }

    override fun equals(other: Any?): Boolean =
        (this === other) || ((other is Version) && (packedCode == other.packedCode))

    override fun hashCode(): Int {
        return packedCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
