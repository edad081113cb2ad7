package welderex.hub

/**
 * Every field defaults to no extension: deflate off, no window bits, no takeover flags.
 */
data class WebSocketExtensions(
  @JvmField val perMessageDeflate: Boolean = false,
  @JvmField val clientMaxWindowBits: Int? = null,
  @JvmField val clientNoContextTakeover: Boolean = false,
  @JvmField val serverMaxWindowBits: Int? = null,
  @JvmField val serverNoContextTakeover: Boolean = false,

  /**
   * True if the headers contain extensions that we don't understand.
   */
  @JvmField val unknownValues: Boolean = false,
)
