/*
 * Final class with no declared members.
 */
package welderex.hub;

public final class SceneStubHolder {}
