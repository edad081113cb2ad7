/*
 * Declares an empty final class that carries the KeepForSdk annotation.
 */
package welderex.hub;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class KeepMarker {}
