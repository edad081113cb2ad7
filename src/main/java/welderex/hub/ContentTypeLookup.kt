/*
 * Looks up "Content-Type" from the response and parses it; a null lookup gives null.
 */
package welderex.hub

class ContentTypeLookup(
    private val response: p30
) : () -> nk2? {
    override fun invoke(): nk2? =
        response.f.a("Content-Type")?.let { nk2.a.b(it) }
}
