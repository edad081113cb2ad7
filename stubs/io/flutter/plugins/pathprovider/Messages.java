// Stand-in for the Flutter path_provider plugin (io.flutter.plugins.pathprovider.Messages): the API type only.
package io.flutter.plugins.pathprovider;

public class Messages {
    public interface PathProviderApi { }
}
