/*
 * Abstract subclass of AbstractHolder that declares no members of its own.
 */
package welderex.hub;

public abstract class BaseHolder95 extends AbstractHolder {
}
