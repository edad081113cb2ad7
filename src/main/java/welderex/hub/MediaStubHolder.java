/*
 * Empty final class that declares no members.
 */
package welderex.hub;

public final class MediaStubHolder {}
