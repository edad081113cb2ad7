/*
 * AutoValue value type for a batch of log events over a time window; AutoValue generates the
 * implementing subclass. Every getter except the two millisecond timestamps may return null.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class LogEventBatch {

    @Nullable
    public abstract Integer getCode();

    @Nullable
    public abstract w53 getClientInfo();

    public abstract long getEndTimeMs();

    @Encodable.Field(name = "logEvent")
    @Nullable
    public abstract List<vd2> getLogEvents();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract n90 getSource();

    public abstract long getStartTimeMs();
}
