/*
 * Immutable value holder copied field by field from a ConfigSnapshotBuilder: four strings, a
 * ConfigDetails, a note, three Booleans and two Integers. The boxed fields are copied without
 * defaults, so they can be null.
 */
package welderex.hub;

public final class ConfigSnapshot {
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final String extraText;
    public final ConfigDetails details;
    public final String note;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Integer firstCount;
    public final Integer secondCount;

    public ConfigSnapshot(ConfigSnapshotBuilder builder) {
        this.primaryText = builder.primaryText;
        this.secondaryText = builder.secondaryText;
        this.tertiaryText = builder.tertiaryText;
        this.extraText = builder.extraText;
        // builder.details is cast here, so a value of another type throws ClassCastException while
        // the snapshot is being constructed.
        this.details = (ConfigDetails) builder.details;
        this.note = builder.note;
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.firstCount = builder.firstCount;
        this.secondCount = builder.secondCount;
    }
}
