/*
 * Four priority levels declared in order from IMMEDIATE down to LOW.
 */
package welderex.hub;

public enum Priority2 {
   IMMEDIATE,
   HIGH,
   NORMAL,
   LOW;

   Priority2() {
   }
}
