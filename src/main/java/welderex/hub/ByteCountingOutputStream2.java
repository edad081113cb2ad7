/*
 * Output sink that stores nothing and only adds the length of each write to byteCount, so writing
 * data here measures its size.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class ByteCountingOutputStream2 extends OutputStream
{
	public long byteCount = 0;
	
	@Override public final void write(byte[] b) { this.byteCount += b.length; }
	
	@Override public final void write(int b) { this.byteCount += 1; }
	
	@Override
	public final void write(@NonNull byte[] b, int off, int len)
	{
		// off + len < 0 catches int overflow when both values are large.
		if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0)
		{
			throw new IndexOutOfBoundsException();
		}
		this.byteCount += len;
	}
}
