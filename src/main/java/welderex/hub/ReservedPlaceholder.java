/*
 * Defines an empty final class that carries no fields or behaviour.
 */
package welderex.hub;

public final class ReservedPlaceholder
{
}
