package androidx.window.embedding

/** A base class to implement a rule. */
abstract class EmbeddingRule(
    /**
     * The tag of the rule.
     *
     * @return The tag for the rule, or `null` if the rule has none.
     *   Note that if the rule has the same tag as another, [equals] will return `true`.
     */
    val tag: String?
) {
    /**
     * Rules compare by tag only, so any two rules with the same tag, or both untagged, are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmbeddingRule) return false

        return tag == other.tag
    }

    override fun hashCode(): Int {
        // Hash of a null tag is 0, consistent with equals treating untagged rules alike.
        return tag?.hashCode() ?: 0
    }
}
