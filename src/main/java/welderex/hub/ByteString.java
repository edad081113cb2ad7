package welderex.hub;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 不可变字节串（protobuf ByteString 的精简形式）：按下标读字节、长度、哈希缓存与区间检查。
 */
public abstract class ByteString {
    /** 空字节串 */
    public static final ByteString EMPTY = wrap(new byte[0]);

    /** 包装字节数组（不复制） */
    public static ByteString wrap(final byte[] bytes) {
        return new ByteString() {
            @Override
            public byte byteAt(int index) {
                return bytes[index];
            }

            @Override
            public int size() {
                return bytes.length;
            }

            @Override
            public int partialHash(int h, int length) {
                for (int i = 0; i < length; i++) {
                    h = h * 31 + bytes[i];
                }
                return h;
            }

            @Override
            public void writeTo(@NonNull OutputStream output) throws IOException {
                output.write(bytes);
            }
        };
    }

    /** 0 表示尚未计算 */
    public int hash = 0;

    public abstract byte byteAt(int index);

    /** 不做边界检查的读取，默认同 byteAt */
    public byte internalByteAt(int index) {
        return byteAt(index);
    }

    public abstract int size();

    public final boolean isEmpty() {
        return size() == 0;
    }

    /** 从 h 开始对 [offset, offset+length) 累积哈希 */
    public abstract int partialHash(int h, int length);

    /** 写到输出端 */
    public abstract void writeTo(@NonNull OutputStream output) throws IOException;

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    /**
     * 检查 [start, end) 在 [0, size) 内，返回长度 end - start；越界时抛 IndexOutOfBoundsException。
     */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }
}
