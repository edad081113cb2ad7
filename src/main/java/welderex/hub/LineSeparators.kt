/*
 * Caches the JVM line.separator property as a static Java field.
 */
package welderex.hub

object LineSeparators {
  @JvmField
  val lineSeparator: String = System.getProperty("line.separator")!!
}
