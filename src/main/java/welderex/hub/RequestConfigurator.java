/*
 * Builds an EncoderConfig for a log request and dispatches it. The request must be a
 * LogByteEncoder, or the cast throws ClassCastException. The payload gets the session, and the
 * config gets the app version, token, device id, system language tags, tag string as encoding and
 * a platform code. The language list is built from system configuration only on the first run and
 * then read from a static cache under a class lock, so concurrent runs build it at most once.
 */
package welderex.hub;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

/**
 * 请求配置器
 */
public final class RequestConfigurator implements Runnable {
    public final RequestContext context;
    public final EncoderRequest request;
    public final SessionInfo session;
    public final String tag;

    public RequestConfigurator(RequestContext context, EncoderRequest request, SessionInfo session, String str) {
        this.context = context;
        this.request = request;
        this.session = session;
        this.tag = str;
    }

    @Override
    public final void run() {
        RequestContext requestContext = context;
        EncoderRequest encoderRequest = request;
        SessionInfo sessionInfo = session;
        String str = tag;
        // Throws NullPointerException here if the context is null, before the payload is touched.
        requestContext.getClass();
        LogByteEncoder encoder = (LogByteEncoder) encoderRequest;
        EventPayload payload = encoder.payload;
        payload.session = sessionInfo;
        AppInfo appInfo = payload.appInfo;
        String str2;
        // A missing app info, a null version or an empty version all become "NA".
        if (appInfo != null) {
            str2 = appInfo.version;
            if (str2 != null && !str2.isEmpty()) {
                ArgChecks.requireNonNull(str2);
            } else {
                str2 = "NA";
            }
        } else {
            str2 = "NA";
        }
        EncoderConfig encoderConfig = new EncoderConfig();
        encoderConfig.authToken = requestContext.authToken;
        encoderConfig.deviceId = requestContext.deviceId;
        LocaleSet locales;
        // 系统语言列表只计算一次并缓存
        synchronized (RequestContext.class) {
            // Tags keep system order: locales en-US then fr-FR add "en-US" then "fr-FR"; later
            // runs reuse this set.
            locales = RequestContext.cachedLocales;
            if (locales == null) {
                LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                LocaleSetBuilder builder = new LocaleSetBuilder();
                for (int i = 0; i < localeList.size(); i++) {
                    builder.add(localeList.get(i).toLanguageTag());
                }
                locales = builder.build();
                RequestContext.cachedLocales = locales;
            }
        }
        encoderConfig.locales = locales;
        encoderConfig.compressBody = Boolean.TRUE;
        encoderConfig.appVersion = str2;
        encoderConfig.encoding = str;
        // A present override wins; otherwise the code comes from platformCodeSource on every run.
        encoderConfig.platformCode = requestContext.platformCodeOverride.isPresent()
                ? (String) requestContext.platformCodeOverride.get()
                : requestContext.platformCodeSource.get();
        encoderConfig.contentEncoding = 10;
        encoderConfig.ipDestination = requestContext.ipDestination;
        encoder.config = encoderConfig;
        // Dispatched only after the config is attached to the encoder, so the dispatcher sees a
        // complete request.
        requestContext.dispatcher.dispatch(encoderRequest);
    }
}
