/*
 * An immutable record marked for Firebase encoding that copies seven info sections from an
 * EncodedRecordBuilder when it is built. The builder must be filled in first, because reassigning
 * a builder field afterward does not change the record.
 */
package welderex.hub;

import com.google.firebase.encoders.annotations.Encodable;

@Encodable
public final class EncodedRecord {

    // <editor-fold defaultstate="collapsed" desc="Properties Definitions">
    public final EncoderConfigView sessionInfo;
    public final ApplicationInfoData applicationInfo;
    public final ScreenType deviceInfo;
    public final ServiceConfig osInfo;
    public final SourceWrapper userInfo;
    public final AppInfoData appInfo;
    public final ExtraInfo extraInfo;
    // </editor-fold>

    public EncodedRecord(final EncodedRecordBuilder builder) {
        // Each value is read once and stored as is; a null in the builder stays null here, since
        // nothing is checked.
        sessionInfo = builder.sessionInfo;
        applicationInfo = builder.applicationInfo;
        deviceInfo = builder.deviceInfo;
        osInfo = builder.osInfo;
        userInfo = builder.userInfo;
        appInfo = builder.appInfo;

        // Taken from the builder, like the other fields.
        extraInfo = builder.extraInfo;
    }
}
