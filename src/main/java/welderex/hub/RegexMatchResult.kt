/*
 * Adapts a java.util.regex.Matcher that has just found a match to Kotlin's MatchResult. It reads
 * the range, groups and values directly from the matcher and produces the following match on
 * demand.
 */
package welderex.hub

import java.util.regex.Matcher

class RegexMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange get() = matcher.run { start() until end() }

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup>(), MatchGroupCollection {
        // Index 0 is the whole match, so the size is groupCount plus one.
        override val size: Int get() = matcher.groupCount() + 1
        override fun isEmpty(): Boolean = false
        override fun contains(element: MatchGroup?): Boolean = super.contains(element)
        override fun iterator(): Iterator<MatchGroup> = indices.asSequence().map { this[it] }.iterator()
        override fun get(index: Int): MatchGroup? {
            val range = matcher.start(index) until matcher.end(index)
            // A group that took no part in the match reports start -1, so it is returned as null.
            return if (range.start >= 0) MatchGroup(matcher.group(index), range) else null
        }
    }

    override val groupValues: List<String> get() {
        // The list is built once and reused, and absent groups read as an empty string instead of
        // null.
        if (groupValuesCache == null) {
            groupValuesCache = object : ListBase<String>() {
                override val size: Int get() = matcher.groupCount() + 1
                override fun get(index: Int): String = matcher.group(index) ?: ""
                override fun contains(element: String): Boolean = super.contains(element)
                override fun indexOf(element: String): Int = super.indexOf(element)
                override fun lastIndexOf(element: String): Int = super.lastIndexOf(element)
            }
        }
        return groupValuesCache!!
    }

    override fun next(): MatchResult? {
        // After an empty match, with start and end both 3, the search resumes at 4 so the same
        // empty match is not found again.
        val nextStart = if (matcher.end() == matcher.start()) matcher.end() + 1 else matcher.end()
        return if (nextStart <= input.length) {
            // A fresh matcher of the same pattern searches from nextStart and leaves this result's
            // matcher untouched. Past the end of the input there is no next match.
            val nextMatcher = matcher.pattern().matcher(input)
            if (nextMatcher.find(nextStart)) RegexMatchResult(nextMatcher, input) else null
        } else null
    }

    private var groupValuesCache: ListBase<String>? = null
}
