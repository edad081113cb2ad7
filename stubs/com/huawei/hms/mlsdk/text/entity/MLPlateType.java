// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.entity.MLPlateType): kinds of layout regions.
package com.huawei.hms.mlsdk.text.entity;

public enum MLPlateType { TEXT, TABLE, IMAGE }
