package welderex.hub;

/**
 * 按三个字符一组写入码字的编码实现
 */
public final class TextCompactionEncoder extends StorageState {

  @Override
  public int getGroupSize() {
    return 3;
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();
      context.pos++;
      encodeChar(c, buffer);

      if (buffer.length() % 3 != 0) {
        continue;
      }
      StorageState.writeNextTriplet(context, buffer);
      if (CodecUtils.lookAheadTest(context.pos, 3, context.message) != 3) {
        context.newEncoding = 0;
        break;
      }
    }
    flush(context, buffer);
  }

  @Override
  public int encodeChar(char c, StringBuilder sb) {
    if (c >= 'A' && c <= 'Z') {
      sb.append((char)(c - 65 + 14));
    } else if (c == ' ') {
      sb.append('\u0003');
    } else if (c >= '0' && c <= '9') {
      sb.append((char)(c - 48 + 4));
    } else {
      switch (c) {
        case 13:
          sb.append('\u0000');
          break;
        case 42:
          sb.append('\u0001');
          break;
        case 62:
          sb.append('\u0002');
          break;
        default:
          CodecUtils.illegalCharacter(c);
          throw null;
      }
    }
    return 1;
  }

  @Override
  public void flush(EncoderContext context, StringBuilder buffer) {
    context.updateSymbolInfo(context.getCodewordCount());
    int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
    int curCodewordCount = buffer.length();
    context.pos -= curCodewordCount;

    String codewords = context.message;
    final char TWO_CHARS = '\u00fe';
    int remaining = codewords.length() - context.skipAtEnd - context.pos;

    if (remaining > 1 || available > 1 || remaining != available) {
      context.writeCodeword(TWO_CHARS);
    }
    if (context.newEncoding < 0) {
      context.newEncoding = 0;
    }
  }
}
