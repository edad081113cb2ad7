/*
 * Encodable holder whose six final fields are copied once, in order, from the w76 builder's fields
 * a to f; later reassignments of those builder fields don't reach it.
 */
package welderex.hub;

import com.google.firebase.encoders.annotations.Encodable;

@Encodable
public final class ProductEncodableModel {
    public final ng6 product;
    public final v76 metrics;
    public final t76 networkInfo;
    public final re6 traceInfo;
    public final me6 deviceInfo;
    public final es5 appInfo;

    public ProductEncodableModel(w76 builder) {
        this.product = builder.a;
        this.metrics = builder.b;
        this.networkInfo = builder.c;
        this.traceInfo = builder.d;
        this.deviceInfo = builder.e;
        this.appInfo = builder.f;
    }
}
