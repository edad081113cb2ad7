/*
 * Holds one File reference, fixed when the holder is built.
 */
package welderex.hub;

import java.io.File;

public final class FileHolder {
    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }
}
