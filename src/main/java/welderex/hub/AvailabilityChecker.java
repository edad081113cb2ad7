/*
 * Implementers answer one boolean query through isAvailable, which takes no arguments.
 */
package welderex.hub;

public interface AvailabilityChecker {

  boolean isAvailable();

}
