package welderex.hub;

/** @noinspection ALL */
public interface CodecFactory {
  /**
   * Creates an encoder for the given format.
   */
  Encoder createEncoder(EncoderFormat format);

  /**
   * Creates a decoder for the given format.
   */
  Decoder createDecoder(DecoderFormat format);
}
