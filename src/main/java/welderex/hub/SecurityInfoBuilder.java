/*
 * Holds five strings and turns them into one comma-separated record on each toString call. The
 * record holds a millisecond timestamp, the app name, the version and a fixed SDK label with its
 * version, followed by the device, session and trace ids, each capped at 20 characters. Nothing is
 * cached, so each call reads the clock again.
 */
package welderex.hub;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecurityInfoBuilder {
    public final String appName;
    public final String deviceInfo;
    public final String sessionId;
    public final String traceId;
    public final String version;

    public SecurityInfoBuilder(String appName, String version, String deviceInfo, String sessionId, String traceId) {
        this.appName = appName;
        this.version = version;
        this.deviceInfo = deviceInfo;
        this.sessionId = sessionId;
        this.traceId = traceId;
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        StringBuilder builder1;
        // The timestamp uses pattern yyyyMMddHHmmssSSS in the default time zone. appName and
        // version are added as given, so a null one appears as the text null.
        StringBuffer buffer = new StringBuffer(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime())).append("," + this.appName).append("," + this.version).append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");
        String device = this.deviceInfo;
        // Each of the three ids is cut to its first 20 characters only when it is at least 20 long
        // and StringChecks.isEmptyOrNull does not flag it; otherwise it is appended unchanged.
        // Example: a 32-character device id keeps characters 0 to 19, while an 8-character id
        // stays whole.
        if (StringChecks.isEmptyOrNull(device) || device.length() < 20) {
            builder = new StringBuilder(",");
        } else {
            builder = new StringBuilder(",");
            device = device.substring(0, 20);
        }
        builder.append(device);
        StringBuffer buffer1 = buffer.append(builder.toString());
        String session = this.sessionId;
        if (StringChecks.isEmptyOrNull(session) || session.length() < 20) {
            builder1 = new StringBuilder(",");
        } else {
            builder1 = new StringBuilder(",");
            session = session.substring(0, 20);
        }
        builder1.append(session);
        StringBuffer buffer2 = buffer1.append(builder1.toString());
        String trace = this.traceId;
        StringBuilder builder2;
        if (StringChecks.isEmptyOrNull(trace) || trace.length() < 20) {
            builder2 = new StringBuilder(",");
        } else {
            builder2 = new StringBuilder(",");
            trace = trace.substring(0, 20);
        }
        builder2.append(trace);
        return buffer2.append(builder2.toString()).toString();
    }
}
