/*
 * Adapts a DiskLruCache to the DiskCache interface. Each string key is hashed with SHA-256 and
 * hex-encoded before lookup, so every key maps to a fixed-length entry name. Each entry has two
 * files, index 0 for metadata and index 1 for data, exposed the same way by Snapshot and Editor. A
 * Snapshot can be turned into an Editor, and committing an Editor yields a new Snapshot.
 */
package welderex.hub

import welderex.hub.ByteString.Companion.commonToByteString

import kotlinx.coroutines.CoroutineDispatcher

class DiskCache3(
    maxSize: Long,
    directory: FilePath,
    fileSystem: BaseFileSystem,
    dispatcher: CoroutineDispatcher
) : DiskCache {
    override val fileSystem: FileSystem = fileSystem

    val cache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override fun openEditor(key: String): Editor? {
        // When the underlying edit returns null, null is returned instead of an Editor.
        return cache.edit(key.commonToByteString().digest("SHA-256").hex())?.let { Editor(it) }
    }

    override operator fun get(key: String): Snapshot? {
        return cache[key.commonToByteString().digest("SHA-256").hex()]?.let { Snapshot(it) }
    }

    class Snapshot(
        val snapshot: DiskLruCache.Snapshot
    ) : DiskCache.Snapshot {

        override val metadata: FilePath
            get() = snapshot.file(0)

        override val data: FilePath
            get() = snapshot.file(1)

        override fun close() {
            snapshot.close()
        }

        // Closes the snapshot and opens an editor for its entry while holding the cache's lock.
        override fun edit(): Editor? {
            return snapshot.closeAndEdit()?.let { Editor(it) }
        }

    }

    class Editor(val editorImpl: DiskLruCache.Editor) {
        fun metadata(): FilePath = editorImpl.file(0)

        fun data(): FilePath = editorImpl.file(1)

        // Commits the edit and reads the entry back while holding the cache's lock.
        fun commit(): Snapshot? = editorImpl.commitAndGet()?.let { Snapshot(it) }

        fun abort() {
            editorImpl.complete(false)
        }

    }
}
