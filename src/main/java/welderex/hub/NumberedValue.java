/*
 * Lets a type expose an int number through getNumber.
 */
package welderex.hub;

public interface NumberedValue {
    int getNumber();
}
