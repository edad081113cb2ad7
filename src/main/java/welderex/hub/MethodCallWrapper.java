/*
 * Wraps a method call described by a single argument map, exposing the method name, the arguments
 * and whether a transaction id is present. The call's outcome is collected in the inner
 * MethodResult. Afterwards, writeSuccessResponse or writeErrorResponse appends a map with a result
 * or an error entry to a list supplied by the caller. When nullSafe is true, both methods append
 * nothing.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MethodCallWrapper extends ResultCallback5 {
  public final Map<String, Object> arguments;
  public final boolean nullSafe;
  public final MethodResult result = new MethodResult();

  public MethodCallWrapper(Map<String, Object> arguments, boolean nullSafe) {
    this.arguments = arguments;
    this.nullSafe = nullSafe;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getArgument(String key) {
    // Unchecked cast, so a wrong T fails with ClassCastException where the caller uses the value;
    // a key that is not present gives null.
    return (T) arguments.get(key);
  }

  @Override
  public String getMethod() {
    // The method name travels in the same map as the arguments, under the key "method".
    return (String) arguments.get("method");
  }

  @Override
  public boolean isNullSafe() {
    return nullSafe;
  }

  @Override
  public boolean hasTransactionId() {
    // Checks only for the key, so a transactionId entry mapped to null still counts.
    return arguments.containsKey("transactionId");
  }

  @Override
  public ResultSink getResult() {
    return result;
  }

  public void writeErrorResponse(ArrayList<HashMap<String, Object>> resultList) {
    if (!nullSafe) {
      final HashMap<String, Object> errorMap = new HashMap<String, Object>();
      final Object error;
      final Object message;
      error = result.errorCode;
      message = result.errorMessage;
      final Object data;
      data = result.errorDetails;
      // Produces {"error": {"code", "message", "data"}}; each field is null if error() was never
      // called.
      errorMap.put("code", error);
      errorMap.put("message", message);
      errorMap.put("data", data);
      final HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("error", errorMap);
      resultList.add(map);
    }
  }

  public void writeSuccessResponse(
    ArrayList<HashMap<String, Object>> resultList) {
    if (nullSafe) {
      return;
    }
    final HashMap<String, Object> wrapped = new HashMap<String, Object>();
    // Example: after success("ok"), this appends {"result": "ok"}.
    wrapped.put("result", result.value);
    resultList.add(wrapped);

  }

  public final class MethodResult implements ResultSink {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void success(Serializable result) {
      this.value = result;
    }

    @Override
    public void error(String message, HashMap details) {
      // The code is always "sqlite_error"; only the message and the details vary.
      errorCode = "sqlite_error";
      this.errorMessage = message;
      this.errorDetails = details;
    }

  }

}
