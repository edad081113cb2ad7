/*
 * Empty final class: no fields, no declared constructors and no methods.
 */
package welderex.hub;

public final class Placeholder5 {
}
