/*
 * Loads theme assets through a caller-supplied listener: loadThemeFile returns text from the
 * "themes" location and loadLuaScript returns raw bytes from "themes/lua". Both return null when
 * context is null, the name is empty, the listener yields no stream or reading fails. Exceptions
 * are logged under one tag rather than thrown. This class closes the stream the listener returns
 * once reading ends.
 */
package welderex.hub;

import android.content.Context;
import android.text.TextUtils;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ThemeFileLoader {

    /**
     * Public and mutable; setting it to null makes both loaders return null without calling the
     * listener.
     */
    public Context context = null;
    public final OnWelderexLocalFileLoadListener listener;

    public ThemeFileLoader(Context context, OnWelderexLocalFileLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final String loadThemeFile(String fileName) {
        if (null == context) {
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String themeJson = null;
        try {
            InputStream is = listener.onLocalFileLoad(context, "themes", fileName);
            if (null != is) {
                try {
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    // Bytes are decoded with the platform default charset.
                    themeJson = new String(buffer);
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception("uf1", e);
                } finally {
                    // Runs even after a read failure; if close itself throws, the outer catch logs
                    // it and any text already read is still returned.
                    is.close();
                }
            }
        } catch (Exception e) {
            // Catches failures from the listener call and from close, so callers never see an
            // exception.
            WelderexLogApi.INSTANCE.exception("uf1", e);
        }

        return themeJson;
    }

    public final byte[] loadLuaScript(String fileName) {
        if (null == context) {
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Appends the extension only when missing, so "intro" and "intro.lua" request the same
        // file.
        if (!fileName.endsWith(".lua")) {
            fileName = fileName + ".lua";
        }

        byte[] buffer = null;
        try {
            InputStream is = listener.onLocalFileLoad(context, "themes/lua", fileName);
            if (null != is) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    // Copies in 4096-byte chunks until read returns -1, so streams of any length
                    // are read in full.
                    while ((n = is.read(chunk)) != -1) {
                        out.write(chunk, 0, n);
                    }
                    buffer = out.toByteArray();
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception("uf1", e);
                } finally {
                    // Closed whether or not the copy succeeded; a failed copy leaves buffer null.
                    is.close();
                }
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("uf1", e);
        }

        return buffer;
    }
}
