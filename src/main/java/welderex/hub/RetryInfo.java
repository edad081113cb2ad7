/*
 * Parses a retry delay from a JSON object. Fields are scanned in order, other fields are skipped,
 * and the first nextRequestWaitMillis is returned. If the object has no such field, an IOException
 * is thrown, and the reader is closed either way.
 */
package welderex.hub;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.BufferedReader;
import java.io.IOException;

@AutoValue
public abstract class RetryInfo {

    @NonNull
    public static RetryInfoImpl parseRetryInfo(@NonNull BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // A string value is parsed as well, so "5000" and 5000 both give 5000.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new RetryInfoImpl(Long.parseLong(jsonReader.nextString()));
                    }
                    return new RetryInfoImpl(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public abstract long getNextRequestWaitMillis();
}
