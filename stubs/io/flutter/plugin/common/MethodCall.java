// Stand-in for the Flutter Android embedding (io.flutter.plugin.common.MethodCall): a method name and its arguments (a Map or a JSONObject for named ones).
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() { return (T) arguments; }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof JSONObject) return (T) ((JSONObject) arguments).opt(key);
        return null;
    }

    public boolean hasArgument(String key) {
        if (arguments instanceof Map) return ((Map<?, ?>) arguments).containsKey(key);
        return arguments instanceof JSONObject && ((JSONObject) arguments).has(key);
    }
}
