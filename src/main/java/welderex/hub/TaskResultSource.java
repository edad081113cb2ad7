/*
 * Interface for objects that hand out a TaskResult through getSource.
 */
package welderex.hub;

public interface TaskResultSource {
    TaskResult getSource();
}
