/*
 * Declares the JNI entry points of the native library hdcklib: static methods load, query and free
 * one dictionary file, and instance methods address dictionaries by dictId to load, convert,
 * release and look up entries by key, uwid or clicked text, mostly returning raw bytes.
 */
package com.welderex.ciku;

import android.util.Log;

public class BaseDaoLocalDict {

    static {
        // A failed load is only logged, so the class still initializes and the first native call
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("hdcklib");
        } catch (Error e) {
            Log.e("localDict", e.toString());
        }
    }

    public static native int loadHddict(String dictPath);

    public static native byte[] hddictSearchHtml(String html);


    public static native int freeHddict();

    public native int loadADict(int dictId, int type, String src, int model);

    public native byte[] searchForKeys(int dictId);

    public native String searchForSameKeys(int dictId, String key);


    public native int convertADict(int dictId, String src, String dest, int model);

    public native void releaseADict(int dictId);

    /**
     * 返回匹配到的词或短语或句子
     */
    public native byte[] clickCnMatch(int cmd, String extra, String word);

    /**
     * 通过key去查找字典数据
     */
    public native byte[] searchByKey(int cmd, String key);

    /**
     * 通过uwid来查词
     */
    public native byte[] searchByUwid(int dictId, int uwid);

    public native byte[] searchByUwidForKey(int dictId, int uwid);
}
