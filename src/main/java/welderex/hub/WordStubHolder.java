/*
 * Empty final class with nothing declared inside.
 */
package welderex.hub;

public final class WordStubHolder {}
