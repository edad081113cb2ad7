/*
 * Lazily computes and caches this object's simple class name as its tag.
 */
package welderex.hub

object TagHolder3 {
  val tag by lazy {
    TagHolder3::class.java.simpleName
  }
}
