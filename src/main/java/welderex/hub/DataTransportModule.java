/*
 * Dagger module for the data transport runtime; as shown it declares no bindings.
 */
package welderex.hub;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class DataTransportModule 
{
}
