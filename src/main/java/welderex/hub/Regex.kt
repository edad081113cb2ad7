/*
 * Serializable regex wrapper that compiles its Pattern once at construction and uses it for full
 * matching, first-match lookup and splitting.
 */
package welderex.hub

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class Regex(pattern: String) : Serializable {
    private val pattern: Pattern

    init {
        this.pattern = Pattern.compile(pattern)
    }

    companion object {
        @JvmStatic
        fun find(regex: Regex, input: CharSequence): RegexMatchResult? {
            val matcher: Matcher = regex.pattern.matcher(input)
            // The search always starts at index 0, and no match gives null rather than an empty
            // result.
            return if (!matcher.find(0)) null else RegexMatchResult(matcher, input)
        }
    }

    fun matches(input: CharSequence): Boolean {
        return pattern.matcher(input).matches()
    }

    fun split(input: CharSequence): List<String> {
        requireNonNegativeLimit(0)
        val matcher: Matcher = pattern.matcher(input)
        // Input with no match comes back whole as a single-element list.
        if (!matcher.find()) return listOf(input.toString())
        val result: ArrayList<String> = ArrayList(10)
        var lastStart = 0
        do {
            result.add(input.subSequence(lastStart, matcher.start()).toString())
            lastStart = matcher.end()
        } while (matcher.find())
        // The tail after the last match is always added, so trailing empty pieces are kept: "," on
        // "a,,b," yields a, empty, b, empty.
        result.add(input.subSequence(lastStart, input.length).toString())
        return result
    }

    override fun toString(): String {
        return pattern.toString()
    }
}
