/*
 * Reads ZIP central-directory entries and local headers from an okio source into ZipEntry and
 * EntryMetadata. It also builds a path index that creates any missing parent directories, and
 * holds a process-wide application context and KClass/Java class helpers. Both header readers pass
 * their extra-field area to readExtra. readExtra limits each field to its declared size and hands
 * it to a callback object, Zip64ExtraFieldReader or ExtendedTimestampParser. The callbacks write
 * their results into holder objects that the caller reads afterwards.
 */
package welderex.hub

import android.content.Context

import java.io.IOException
import java.lang.annotation.Annotation
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashMap

import kotlin.jvm.javaObjectType as stdlibObjectType
import kotlin.jvm.javaPrimitiveType as stdlibPrimitiveType
import kotlin.reflect.KClass
import okio.BufferedSource as BufferedSourceInput

/**
 * Stays null until initAppContext first gets a non-null context.
 */
@JvmField
var appContext: Context? = null

/**
 * Only the first non-null call has an effect, and it stores the application context rather than
 * the passed one, so an Activity is not held.
 */
fun initAppContext(context: Context?) {
    if (context != null && appContext == null) {
        appContext = context.applicationContext
    }
}

/**
 * Returns a map from path to entry, starting with a synthetic "/" root, where each entry is linked
 * into its parent's children list. Entries are sorted with ItemComparator before insertion.
 */
fun buildIndex(list: ArrayList<ZipEntry>): LinkedHashMap<FilePath, ZipEntry> {
    val rootPath = FilePath.parse("/", false)
    val rootMetadata = ZipEntry(path = rootPath)
    val index = linkedMapOf(rootPath to rootMetadata)

    for (el in list.sortedWith(ItemComparator())) {
        val previous = index.put(el.path, el)

        // A path already present is overwritten in the map but not linked to its parent again.
        if (previous != null) {
            continue
        }

        var child = el
        // For /a/b/c with only the root indexed, this creates /a/b and /a, links c under b and b
        // under a, then links a under the root and stops.
        while (true) {
            // Only the root has no parent, so the walk always ends by the root at the latest.
            val parentPath = child.path.parent() ?: break
            val parent = index[parentPath]

            if (parent != null) {
                parent.children.add(child.path)
                break
            } else {
                val parentAm = ZipEntry(path = parentPath)
                index[parentPath] = parentAm
                parentAm.children.add(child.path)
                child = parentAm
            }
        }
    }

    return index
}

/**
 * Resolves the declared annotation type through annotationType() and wraps it as a KClass.
 */
val Annotation.annotationClass: KClass<out Annotation>
    get() = (this as java.lang.annotation.Annotation).annotationType()
            .kotlin

/**
 * Uses signed base-16 text: 255 gives "0xff" and -1 gives "0x-1".
 */
fun Int.toHexString() =
    "0x" + toString(16)

/**
 * Works only for KClass instances that are JClassHolder, whose jClass it returns.
 */
@get:JvmName("getJavaClass")
val <T: Any> KClass<T>.java: Class<T>
    get() = (this as JClassHolder).jClass as Class<T>

/**
 * Maps primitive classes to their boxed classes by Java primitive name, so int gives Integer's
 * class; non-primitive classes come back unchanged.
 */
val <T: Any> KClass<T>.javaObjectType: Class<T>
    get() = with(this.java) {
        if (!isPrimitive) return this

        when (name) {
            "double" -> Double::class.stdlibObjectType
            "int" -> Int::class.stdlibObjectType
            "float" -> Float::class.stdlibObjectType
            "char" -> Char::class.stdlibObjectType
            "long" -> Long::class.stdlibObjectType
            "short" -> Short::class.stdlibObjectType
            "boolean" -> Boolean::class.stdlibObjectType
            "byte" -> Byte::class.stdlibObjectType
            "void" -> Void::class.stdlibObjectType
            else -> this
        } as Class<T>
    }

/**
 * The reverse of javaObjectType: a boxed class gives its primitive class, Void gives Void.TYPE,
 * and any other class gives null.
 */
val <T : Any> KClass<T>.javaPrimitiveType: Class<T>?
    get() = with(this.java) {
        if (isPrimitive) return this

        when (name) {
            "java.lang.Double" -> Double::class.stdlibPrimitiveType
            "java.lang.Float" -> Float::class.stdlibPrimitiveType
            "java.lang.Long" -> Long::class.stdlibPrimitiveType
            "java.lang.Integer" -> Int::class.stdlibPrimitiveType
            "java.lang.Short" -> Short::class.stdlibPrimitiveType
            "java.lang.Byte" -> Byte::class.stdlibPrimitiveType
            "java.lang.Character" -> Char::class.stdlibPrimitiveType
            "java.lang.Boolean" -> Boolean::class.stdlibPrimitiveType
            "java.lang.Void" -> Void.TYPE
            else -> null
        } as Class<T>?
    }

/** Read an entry from the central directory. */
@Throws(IOException::class)
fun BufferedSourceInput.readCentralEntry(): ZipEntry {
    // All fields are little-endian, and each 16-bit value is masked with 0xffff so that values
    // above 32767 stay positive.
    val signature = readIntLe()
    if (signature != 0x2014b50) {
        throw IOException("bad zip: expected ${0x2014b50.toHexString()} but was ${signature.toHexString()}")
    }

    // Skips the two 2-byte version fields.
    skip(4)
    val generalPurposeFlag = readShortLe().toInt() and 0xffff
    // Bit 0 marks an encrypted entry, and such entries are rejected.
    if (generalPurposeFlag and 1 != 0) {
        throw IOException("unsupported zip: general purpose bit flag=${generalPurposeFlag.toHexString()}")
    }
    val compressionMethod = readShortLe().toInt() and 0xffff
    val time = readShortLe().toInt() and 0xffff
    val date = readShortLe().toInt() and 0xffff
    val lastModifiedAtDateTime = when {
        time == -1 -> null
        else -> {
            // Decodes the packed DOS time and date; time 0x6185 gives hour 12, minute 12, and
            // second 5 doubled to 10, because seconds are stored in 2-second steps. The year adds
            // 1980 and the month is reduced by one for 0-based Calendar months, in the default
            // time zone.
            GregorianCalendar()
                    .apply {
                        set(Calendar.MILLISECOND, 0)

                        set(
                                /* year = */ (date shr 9 and 0x7f) + 1980,
                                /* month = */ (date shr 5 and 0xf) - 1,
                                /* day = */ date and 0x1f,
                                /* hour = */ time shr 11 and 0x1f,
                                /* minute = */ time shr 5 and 0x3f,
                                /* second = */ time and 0x1f shl 1
                        )
                    }.time.time
        }
    }

    // Reads and discards the 4-byte CRC-32.
    readIntLe()
    val compressedSize = LongHolder()
    // Sizes are unsigned 32-bit values; the holders let Zip64ExtraFieldReader replace them.
    compressedSize.value = readIntLe().toLong() and 0xffffffffL
    val size = LongHolder()
    size.value = readIntLe().toLong() and 0xffffffffL
    val nameSize = readShortLe().toInt() and 0xffff
    val extraSize = readShortLe().toInt() and 0xffff
    val commentByteCount = readShortLe().toInt() and 0xffff
    skip(8)
    val internalAttributes = LongHolder()
    internalAttributes.value = readIntLe().toLong() and 0xffffffffL

    val fileNameString = readUtf8(nameSize.toLong())
    // A name containing NUL is rejected.
    if (fileNameString.contains('\u0000')) {
        throw IOException("bad zip: filename contains 0x00")
    }

    // Each field at the all-ones marker needs 8 bytes in the Zip64 extra, so size and
    // compressedSize both at the marker require 16 bytes.
    var requiredZip64ExtraSize = 0L
    if (size.value == 0xffffffffL) requiredZip64ExtraSize += 8L // Zip64 size.
    if (compressedSize.value == 0xffffffffL) requiredZip64ExtraSize += 8L // Zip64 compressedSize.
    if (internalAttributes.value == 0xffffffffL) requiredZip64ExtraSize +=
            8L // Zip64 internalAttributes.

    val hasZip64Extra = BooleanHolder()
    // The reader receives the needed byte count and the holders it may overwrite, together with
    // hasZip64Extra, which is checked next.
    readExtra(
            extraSize,
            Zip64ExtraFieldReader(hasZip64Extra, requiredZip64ExtraSize, size, this, compressedSize, internalAttributes)
    )

    if (requiredZip64ExtraSize > 0 && !hasZip64Extra.value) {
        throw IOException("bad zip: zip64 extra required but absent")
    }

    // The comment follows the extra field, so it can only be read after readExtra has consumed the
    // extra field exactly.
    val comment = readUtf8(commentByteCount.toLong())
    // The name is resolved under "/", and a trailing slash marks a directory.
    return ZipEntry(
            path = FilePath.parse("/", false).resolve(fileNameString),
            isDirectory = fileNameString.endsWith("/"),
            comment = comment,
            size = size.value,
            compressedSize = compressedSize.value,
            compressionMethod = compressionMethod,
            lastModifiedAtDatetime = lastModifiedAtDateTime,
            internalAttributes = internalAttributes.value
    )
}

/**
 * Reads extra fields from a BufferedSourceInput. Calls [afterRead] for each field.
 */
@Throws(IOException::class)
fun BufferedSourceInput.readExtra(start: Int, afterRead: ( headerId: Int , dataSize: Long) -> Unit): Unit {
    // start is the total byte length of the extra area, which is consumed field by field until it
    // reaches zero.
    var remaining = start.toLong()

    while (remaining != 0L) {
        // Each field begins with a 4-byte header: a 2-byte id and a 2-byte data size.
        if (remaining < 4) throw IOException("bad zip: truncated header in extra field")

        val headerId = readShortLe().toInt() and 0xffff
        val dataSize = readShortLe().toLong() and 0xffff
        remaining -= 4
        if (remaining < dataSize) {
            throw IOException("bad zip: truncated value in extra field")
        }

        // Loading the field into the buffer first lets the change in buffer.size measure how much
        // the callback read.
        require(dataSize)
        val sizeBefore = buffer.size
        afterRead(headerId, dataSize)

        // Skip whatever part of the field the reader left unread.
        val over = buffer.size + dataSize - sizeBefore
        // If dataSize is 12 and the callback read 8, over is 4 and those bytes are skipped;
        // reading 16 gives -4 and throws.
        when {
            over < 0 -> throw IOException("unsupported zip: too many bytes processed for $headerId")
            over > 0 -> buffer.skip(over)
        }

        remaining -= dataSize
    }
}

/**
 * Checks a local file header. With metadata, it returns a copy updated from timestamp extra
 * fields; with null metadata, it skips the extra and returns null.
 */
@Throws(IOException::class)
fun BufferedSourceInput.readLocalHeader(metadata: EntryMetadata?): EntryMetadata? {
    // Starts from the known modification time, so it changes only if the extra field supplies one.
    val lastModifiedAtMillis = ObjectHolder<Long?>()
    lastModifiedAtMillis.value = metadata?.lastModifiedAtMillis
    val lastAccessedAtMillis = ObjectHolder<Long?>()
    val createdAtMillis = ObjectHolder<Long?>()

    var signature = 0x4034b50

    val actualSignature = readIntLe()
    if (actualSignature != signature) {
        throw IOException("bad zip: expected ${signature.toHexString()} but was ${actualSignature.toHexString()}")
    }

    // Skips the 2-byte version field.
    skip(2)
    val generalPurposeFlag = readShortLe().toInt() and 0xffff
    if (generalPurposeFlag and 1 != 0) {
        throw IOException("unsupported zip: general purpose bit flag=${generalPurposeFlag.toHexString()}")
    }
    // Skips method, time, date, CRC and both sizes; the size comes from metadata instead.
    skip(18)
    val nameLen = readShortLe().toLong() and 0xffff
    val extraLen = readShortLe().toInt() and 0xffff
    skip(nameLen)

    if (metadata == null) {
        skip(extraLen.toLong()) // Skip extra because we don't have anything to return.
        return null
    }

    // The parser writes any timestamps it finds into the three holders, which are read below.
    readExtra(extraLen, ExtendedTimestampParser(this, lastModifiedAtMillis, lastAccessedAtMillis, createdAtMillis))
    return EntryMetadata(
            metadata.isRegularFile,
            metadata.isDirectory,
            null,
            metadata.size,
            createdAtMillis.value,
            lastModifiedAtMillis.value,
            lastAccessedAtMillis.value
    )
}
