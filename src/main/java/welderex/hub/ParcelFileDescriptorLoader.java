/*
 * Content URI fetcher that opens a URI for reading as a ParcelFileDescriptor. openResource gets
 * the descriptor through the content resolver, and close releases it.
 */
package welderex.hub;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader extends ContentUriFetcher {
    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override // welderex.hub.ContentUriFetcher
    @NonNull
    public final Class<ParcelFileDescriptor> getDataClass() {
        // Reports the type that openResource produces.
        return ParcelFileDescriptor.class;
    }

    @Override // welderex.hub.ContentUriFetcher
    public final void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override // welderex.hub.ContentUriFetcher
    public final Object openResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // Opens the URI in read mode "r" as an asset file descriptor and returns the
        // ParcelFileDescriptor inside it.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        // The resolver can return null, and that case becomes a FileNotFoundException naming the
        // URI.
        throw new FileNotFoundException(ObjectConcat.concat("FileDescriptor is null for: ", uri));
    }
}
