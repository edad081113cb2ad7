// Stand-in for Huawei HMS (com.huawei.hmf.tasks.Task): an already finished task. HMS services are not here, so the
// service tasks made by these stand-ins fail with ApiException (service missing); the local ML analyzers finish with what
// they recognised (succeeded). a/b/c/d/e are the short names some callers use
// for addOnFailureListener / addOnSuccessListener / getException / getResult / isSuccessful.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception e) { return new Task<>(null, e); }
    public static <T> Task<T> succeeded(T result) { return new Task<>(result, null); }

    public boolean isSuccessful() { return exception == null; }
    public T getResult() { return result; }
    public Exception getException() { return exception; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        if (exception == null && l != null) l.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (exception != null && l != null) l.onFailure(exception);
        return this;
    }

    public Task<T> a(OnFailureListener l) { return addOnFailureListener(l); }
    public Task<T> b(OnSuccessListener<? super T> l) { return addOnSuccessListener(l); }
    public Exception c() { return getException(); }
    public T d() { return getResult(); }
    public boolean e() { return isSuccessful(); }
}
