package welderex.hub

/**
 * A substring of a character sequence captured during a match operation.
 *
 * @property value The captured substring.
 * @property range The range of indices in the original CharSequence of the captured subsequence.
 */
data class MatchGroup(
    val value: String,
    val range: IntRange,
)
