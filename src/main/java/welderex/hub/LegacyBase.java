/*
 * Abstract, deprecated class with no members; subclasses gain no state or behaviour from it.
 */
package welderex.hub;

@Deprecated public abstract class LegacyBase {}
