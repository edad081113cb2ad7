/*
 * Copies each value from a SettingsBuilder once, at construction, into final fields, so later
 * reassignments in the builder do not reach this object. The options field refers to the same
 * object the builder holds. The boxed Boolean and Integer fields allow null.
 */
package welderex.hub;

public final class SettingsSnapshot {
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final String fifthString;
    public final SharedPreferencesPigeonOptions options;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Integer firstNumber;
    public final Integer secondNumber;

    public SettingsSnapshot(SettingsBuilder builder) {
        this.firstString = builder.firstString;
        this.secondString = builder.secondString;
        this.thirdString = builder.thirdString;
        this.fourthString = builder.fourthString;
        this.options = builder.options;
        this.fifthString = builder.fifthString;
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.firstNumber = builder.firstNumber;
        this.secondNumber = builder.secondNumber;
    }
}
