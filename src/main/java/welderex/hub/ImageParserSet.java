/*
 * Holds the image header parsers, the query, the buffer pool and the content resolver together in
 * final fields. Loading the class also constructs one CharUtils instance in its static
 * initializer.
 */
package welderex.hub;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageParserSet {

    public final ImageQuery query;

    public final BufferPool bufferPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    static {
        new CharUtils();
    }

    public ImageParserSet(ArrayList parsers, ImageQuery query, BufferPool bufferPool, ContentResolver contentResolver) {
        this.query = query;
        this.bufferPool = bufferPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
