// Stand-in for Huawei HMS (com.huawei.hmf.tasks.OnFailureListener).
package com.huawei.hmf.tasks;

public interface OnFailureListener { void onFailure(Exception e); }
