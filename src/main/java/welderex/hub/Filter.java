/*
 * Single-method predicate over a ResultPointSet; implementations return true to accept it.
 */
package welderex.hub;

public interface Filter {
    boolean accept(ResultPointSet resultPointSet);
}
