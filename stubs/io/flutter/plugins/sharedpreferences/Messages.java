// Stand-in for the Flutter shared_preferences plugin (io.flutter.plugins.sharedpreferences.Messages): the API type only.
package io.flutter.plugins.sharedpreferences;

public class Messages {
    public interface SharedPreferencesApi { }
}
