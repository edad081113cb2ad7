/*
 * Serializes a WritableDocument to a Writer using values held in FormatOptions. Each write builds
 * a fresh j72 helper from the writer and the options' four fields, so no output state is kept
 * between calls.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public final class DocumentWriter {
    public final FormatOptions options;

    public DocumentWriter(FormatOptions formatOptions) {
        this.options = formatOptions;
    }

    public final void write(@NonNull Writer writer, @NonNull WritableDocument document) throws IOException {
        FormatOptions formatOptions = this.options;
        j72 jsonWriter = new j72(writer, formatOptions.a, formatOptions.b, formatOptions.c, formatOptions.d);
        // The calls run in a fixed order: e with the document, then g, then the flush. Any
        // IOException propagates to the caller.
        jsonWriter.e(document);
        jsonWriter.g();
        jsonWriter.b.flush();
    }
}
