/*
 * Static lookup helpers that map small one-based int constants to codes or strings, plus a Kotlin
 * reflection factory and a FailableConsumer that rethrows what it receives. Each switch accepts a
 * fixed range and executes throw null for anything outside it, which raises NullPointerException.
 */
package welderex.hub;

import kotlin.reflect.KMutableProperty1;

import org.apache.commons.lang3.Functions;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class EnumMappings implements Functions.FailableConsumer {
    public static KMutableProperty1 createMutableProperty(Class owner, String name, String signature, int flags) {
        // Builds a MutablePropertyReference1Impl from owner, name, signature and flags and passes
        // it through Reflection.mutableProperty1, so callers get a KMutableProperty1 without
        // writing a property reference.
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, flags));
    }

    public static int[] typeValues() {
        return Util2.copyPrefix(16);
    }

    public static int toTypeCode(int type) {
        // The mapping is not an offset. For example, 1 to 3 give 0 to 2, 9 gives 3, 7 gives 12, 15
        // gives 20 and 16 gives -1. Inputs outside 1 to 16 throw NullPointerException.
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 12;
            case 8:
                return 8;
            case 9:
                return 3;
            case 10:
                return 13;
            case 11:
                return 11;
            case 12:
                return 9;
            case 13:
                return 10;
            case 14:
                return 15;
            case 15:
                return 20;
            case 16:
                return -1;
            default:
                throw null;
        }
    }

    public static String toTypeName(int type) {
        // Only 1 and 2 have names; every other input, including 0 and negatives, returns the
        // literal string "null", not a null reference.
        return type != 1 ? type != 2 ? "null" : "RenderOptions" : "Document";
    }

    public static String toNetworkTypeName(int type) {
        // Inputs 2 to 9 and 15 all yield the empty string, so a result cannot be traced back to a
        // single input. Input 16 gives "none", and inputs outside 1 to 16 throw
        // NullPointerException.
        switch (type) {
            case 1:
                return "WIFI";
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 15:
                return "";
            case 10:
                return "LTE";
            case 11:
                return "IDEN";
            case 12:
                return "HSUPA";
            case 13:
                return "HSPA";
            case 14:
                return "HSPAP";
            case 16:
                return "none";
            default:
                throw null;
        }
    }

    public static String toUrlScheme(int type) {
        // Valid inputs are 1 to 7, with 6 yielding the empty string; anything else throws
        // NullPointerException.
        switch (type) {
            case 1:
                return "none";
            case 2:
                return "js://wappay";
            case 3:
                return "js://update";
            case 4:
                return "loc:openweb";
            case 5:
                return "loc:setResult";
            case 6:
                return "";
            case 7:
                return "js://localWebPay";
            default:
                throw null;
        }
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable; any other object throws ClassCastException before rethrow is
        // reached.
        Functions.rethrow((Throwable) obj);
    }
}
