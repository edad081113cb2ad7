/*
 * Mutable holder for an entry list, a settings type, two clock types and an entry-list holder;
 * every field starts null.
 */
package welderex.hub;

public final class ComponentHolder {
    public AbstractEntryList entryList;
    public SettingsType settingsType;
    public ClockType clockType;
    public ClockType secondaryClockType;
    public EntryListHolder entryListHolder;

    public ComponentHolder() {
    }
}
