package welderex.hub

/**
 * Returns each line unchanged.
 */
object LineIdentity : (String) -> String {
    /**
     * Returns the same String it receives, with no copy made.
     */
    override fun invoke(line: String): String = line
}
