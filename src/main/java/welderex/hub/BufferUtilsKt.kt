package welderex.hub

import java.io.EOFException

internal val hexDigits: ByteArray =
  charArrayOf(
      '0',
      '1',
      '2',
      '3',
      '4',
      '5',
      '6',
      '7',
      '8',
      '9',
      'a',
      'b',
      'c',
      'd',
      'e',
      'f',
    ).concatToString().toByteArray()

internal fun rangeEquals(
  segment: Segment,
  segmentPos: Int,
  bytes: ByteArray,
  bytesLimit: Int,
): Boolean {
  var segment = segment
  var segmentPos = segmentPos
  var segmentLimit = segment.limit
  var data = segment.data

  // Starts at 1, so bytes[0] is never compared here; only bytes[1 until bytesLimit] must match,
  // across segment boundaries.
  var i = 1
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      segment = segment.next!!
      segmentPos = segment.pos
      segmentLimit = segment.limit
      data = segment.data
    }

    if (data[segmentPos] != bytes[i]) {
      return false
    }
    i++
    segmentPos++
  }
  return true
}

/**
 * Reads the line whose line break is at index [limit]. A '\r' right before it is dropped, and the
 * line break itself is consumed.
 */
@Throws(EOFException::class)
internal fun Buffer2.readUtf8LineStrict(limit: Long): String {
  if (limit > 0L) {
    // For "ab\r\n" with limit 3, index 2 is '\r', so "ab" is read and two bytes are skipped. At
    // limit 0 there is no byte before the break to test.
    val newline = limit - 1
    if (get(newline) == '\r'.code.toByte()) {
      val result = readUtf8(newline)
      skip(2L)
      return result
    }
  }

  val result = readUtf8(limit)
  skip(1L)
  return result
}

/**
 * Walks the trie of [options] over the bytes of this buffer without consuming them. Returns the
 * index of the matched option, or the last option passed on the way (-1 if none). Returns -2 when
 * [selectTruncated] is set and the buffer ran out before the trie did.
 */
internal fun Buffer2.select(options: Options, selectTruncated: Boolean): Int {
  val head = head ?: return if (selectTruncated) -2 else -1
  val selectChunk = options.selectChunk

  var data = head.data
  var pos = head.pos
  var limit = head.limit
  var triePos = 0

  var s: Segment? = head
  var result = -1

  // This label is used to break out to the outer loop from an inner loop.
  outer@ while (true) {
    // Each node starts with its kind, then the option it completes (-1 if none). A negative kind
    // scans that many bytes; a positive one selects among that many choices.
    val scanOrSelect = selectChunk[triePos++]
    val nextStep = selectChunk[triePos++]
    if (nextStep != -1) {
      result = nextStep
    }

    // Checked after recording the node's option, so a match ending exactly at the end of the
    // buffer is still returned.
    if (s == null) {
      break@outer
    }

    val followUp: Int
    if (scanOrSelect < 0) {
      // Scan: every following byte has to match the trie in order.
      val scanLimit = -scanOrSelect + triePos
      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != selectChunk[triePos++]) {
          return result
        }
        val scanComplete = triePos == scanLimit

        if (pos == limit) { // go to next segment
          s = s!!.next!!
          pos = s.pos
          limit = s.limit
          data = s.data
          // The segment list is circular, so reaching head again means every byte was read.
          // Mid-scan that counts as truncation; otherwise s = null ends the walk at the next node.
          if (s === head) {
            if (!scanComplete) {
              break@outer
            }
            s = null
          }
        }

        if (scanComplete) {
          followUp = selectChunk[triePos]
          break
        }
      }
    } else {
      // Select: one byte is looked up among the choices of this trie node.
      val byte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + scanOrSelect
      while (true) {
        if (triePos == selectLimit) {
          return result
        }
        if (byte == selectChunk[triePos]) {
          // Follow-ups sit scanOrSelect slots after their choices: with 2 choices at 10 and 11,
          // they are at 12 and 13.
          followUp = selectChunk[triePos + scanOrSelect]
          break
        }
        triePos++
      }

      if (pos == limit) { // go to next segment
        s = s.next!!
        pos = s.pos
        limit = s.limit
        data = s.data
        if (s === head) {
          s = null
        }
      }
    }

    // Non-negative means a final option index; negative is the negated trie position of the next
    // node.
    if (followUp >= 0) {
      return followUp
    }
    triePos = -followUp
  }

  if (selectTruncated) {
    return -2
  }
  return result
}
