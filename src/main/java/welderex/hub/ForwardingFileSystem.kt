/*
 * Wraps another FileSystem and forwards every operation to it, so a subclass overrides only the
 * calls it needs to change. Two calls add behaviour on top of the delegate: directory listings
 * come back sorted, and metadata that carries a symlink target is returned as a new FileMetadata
 * object rather than the delegate's own instance.
 */
package welderex.hub

abstract class ForwardingFileSystem(val delegate: FileSystem) : FileSystem() {
  override fun source(file: FilePath) = delegate.source(file)

  override fun atomicMove(
    source: FilePath,
    target: FilePath,
  ) = delegate.atomicMove(source, target)

  override fun createDirectory(dir: FilePath) = delegate.createDirectory(dir)

  override fun delete(path: FilePath) = delegate.delete(path)

  /**
   * The delegate's entries are sorted by FilePath's natural ordering, so callers see a stable
   * order whatever order the delegate returns.
   */
  override fun list(dir: FilePath): List<FilePath> = delegate.list(dir).sorted()

  override fun metadataOrNull(path: FilePath): FileMetadata? = delegate.metadataOrNull(path)?.run {
    // Metadata without a symlink target is passed through unchanged
    if (symlinkTarget == null) return@run this
    // Each field is copied across unchanged from the delegate's result.
    FileMetadata(
      isRegularFile = isRegularFile,
      isDirectory = isDirectory,
      symlinkTarget = symlinkTarget,
      size = size,
      createdAtMillis = createdAtMillis,
      lastModifiedAtMillis = lastModifiedAtMillis,
      lastAccessedAtMillis = lastAccessedAtMillis,
      extras = extras,
    )
  }

  override fun sink(file: FilePath) = delegate.sink(file)

  override fun appendingSink(file: FilePath) = delegate.appendingSink(file)

  /**
   * For example, a subclass named Logging wrapping X prints as "Logging(X)".
   */
  override fun toString(): String = "${this::class.simpleName}($delegate)"
}
