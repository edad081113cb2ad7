/*
 * Wraps a file system so that opening a sink first creates every missing ancestor directory of the
 * file, then delegates the open.
 */
package welderex.hub

class ParentCreatingFileSystem(
  delegate: BaseFileSystem
) : ForwardingFileSystem(delegate) {

  override fun sink2(file: FilePath): ByteSink {
    val parent = file.parent()
    if (parent != null) {
      val directoriesToCreate = ArrayDeque<FilePath?>()
      var directory: FilePath? = parent
      while (directory != null && !exists(directory)) {
        // addFirst keeps the outermost directory first. For /a/b/c.txt with neither /a nor /a/b
        // existing, the deque becomes [/a, /a/b], so each parent is created before its child.
        directoriesToCreate.addFirst(directory)
        directory = directory.parent()
      }
      for (directoryToCreate in directoriesToCreate) {
        delegate.createDirectory(directoryToCreate!!)
      }
    }

    return delegate.sink2(file)
  }

}
