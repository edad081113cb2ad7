// Stand-in for an ML Kit text-recognition internal (com.google.android.gms.internal.mlkit_vision_text_common.zzf) that
// the served text-recognition 16.0.1 no longer has: a rotated box, as the one caller reads it (left b, top c,
// width d, height e, angle f in degrees).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzf {
    public int b;
    public int c;
    public int d;
    public int e;
    public float f;
}
