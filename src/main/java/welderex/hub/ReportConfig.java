/*
 * Value class with final header, body and footer fields taken from a ReportConfigBuilder. The
 * @Encodable annotation marks it for the Firebase encoders.
 */
package welderex.hub;

import com.google.firebase.encoders.annotations.Encodable;

@Encodable
public final class ReportConfig {
    public final ConfigSnapshot header;
    public final BodyConfig body;
    public final FooterConfig footer;

    public ReportConfig(ReportConfigBuilder builder) {
        this.header = builder.header;
        this.body = builder.body;
        this.footer = builder.footer;
    }
}
