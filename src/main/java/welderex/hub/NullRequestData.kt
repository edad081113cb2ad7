/*
 * Singleton marker whose toString returns a fixed qualified class name.
 */
package welderex.hub

object NullRequestData {
  override fun toString() = "coil.request.NullRequestData"
}
