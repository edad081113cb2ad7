// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.NativeNui): the native engine is not here, so
// initialize fails (non-zero code) and the callers take their no-engine path; later calls answer the same code.
package com.alibaba.idst.nui;

public class NativeNui {
    /** Result code returned when the engine is missing. */
    public static final int ERROR_ENGINE_MISSING = 240999;

    private static final NativeNui INSTANCE = new NativeNui();

    public static NativeNui GetInstance() { return INSTANCE; }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return ERROR_ENGINE_MISSING;
    }

    public int setParams(String params) { return ERROR_ENGINE_MISSING; }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) { return ERROR_ENGINE_MISSING; }

    public int stopDialog() { return ERROR_ENGINE_MISSING; }

    public int cancelDialog() { return ERROR_ENGINE_MISSING; }

    public int release() { return 0; }
}
