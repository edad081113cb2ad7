/*
 * Final subclass that adds no members to BaseCaptureSettings.
 */
package welderex.hub;

public final class CaptureSettings extends BaseCaptureSettings {
}
