/*
 * Final subclass adding nothing to ReflectiveInstanceFactory.
 */
package welderex.hub;

public final class SettingsAdapter extends ReflectiveInstanceFactory {
}
