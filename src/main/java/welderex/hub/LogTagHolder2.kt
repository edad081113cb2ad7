/*
 * Holds a log tag, computed lazily on first use, equal to this class's simple name.
 */
package welderex.hub

class LogTagHolder2 {
  companion object {
    val tag by lazy {
      LogTagHolder2::class.java.simpleName
    }
  }
}
