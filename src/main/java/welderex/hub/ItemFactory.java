/*
 * Factory contract that maps an integer id to a ScanResultCallback.
 */
package welderex.hub;

public interface ItemFactory {

  ScanResultCallback create(int id);

}
