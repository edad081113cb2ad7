/*
 * Reads file metadata and performs atomic moves through java.nio.file, turning NIO results and
 * exceptions into FileMetadata and java.io exceptions. metadata reads basic attributes without
 * following symbolic links, so a link is described itself, and its target is parsed into a
 * FilePath. atomicMove replaces any existing target in a single step or throws.
 */
package welderex.hub

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
class NioFileSystem : BaseFileSystem() {
  override fun metadata(path: FilePath): FileMetadata? {
    val nioPath = path.toPath()
    val attributes = try {
      Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (e: FileSystemException) {
      // Any filesystem error, a missing file included, is reported as null instead of being
      // thrown.
      return null
    }

    val symlinkTarget = if (attributes.isSymbolicLink) Files.readSymbolicLink(nioPath) else null

    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkTarget?.let { FilePath.parse(it.toString(), false) },
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.toMillisOrNull(),
    )
  }

  override fun atomicMove(source: FilePath, target: FilePath) {
    try {
      Files.move(
        source.toPath(), target.toPath(),
        StandardCopyOption.ATOMIC_MOVE,
        StandardCopyOption.REPLACE_EXISTING
      )
    } catch (e: NoSuchFileException) {
      // Callers see a missing source as the java.io exception type rather than the NIO one.
      throw FileNotFoundException(e.message)
    } catch (e: UnsupportedOperationException) {
      throw IOException("atomic move not supported")
    }
  }

  override fun toString() = "NioSystemFileSystem"

  companion object {
    /** Null when the time is 0. */
    @JvmStatic
    fun FileTime.toMillisOrNull() = toMillis().takeIf { it != 0L }
  }
}
