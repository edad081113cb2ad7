/*
 * Serves length, close and positional reads from a RandomAccessFile; each method is synchronized
 * because a read moves the shared file pointer.
 */
package welderex.hub

import java.io.RandomAccessFile

class RandomAccessFileDataSource(
    val file: RandomAccessFile
) : jf1() {
    @Synchronized
    override fun u(): Long = file.length()

    @Synchronized
    override fun s() {
        file.close()
    }

    @Synchronized
    override fun t(
        fileOffset: Long,
        array: ByteArray,
        arrayOffset: Int,
        byteCount: Int
    ): Int {
        file.seek(fileOffset)
        var totalBytesRead = 0
        // Keeps reading until byteCount bytes arrive, because a single read may return fewer.
        while (totalBytesRead < byteCount) {
            val bytesRead =
                file.read(array, arrayOffset + totalBytesRead, byteCount - totalBytesRead)
            if (bytesRead == -1) {
                // End of file before any byte gives -1; after some bytes it returns the partial
                // count, e.g. 3 of 10.
                if (totalBytesRead == 0) return -1
                break
            }
            totalBytesRead += bytesRead
        }
        return totalBytesRead
    }
}
