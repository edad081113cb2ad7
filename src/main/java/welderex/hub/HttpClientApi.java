/*
 * Declares HTTP GET and form POST calls that return an HttpResult or throw IOException, plus an
 * upload progress callback.
 */
package welderex.hub;

import java.io.IOException;
import java.util.HashMap;

public interface HttpClientApi {
    HttpResult get(String url, String data) throws IOException ;

    HttpResult get(String url, HashMap params, HashMap headersMap) throws IOException ;

    HttpResult postForm(String url, HashMap formMap) throws IOException ;

    void onProgress(long uploadProgress, long uploadTotal);
}
