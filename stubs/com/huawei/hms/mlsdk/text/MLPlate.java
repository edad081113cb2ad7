// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.MLPlate): one layout region of a result and its kind.
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.text.entity.MLPlateType;

public abstract class MLPlate {
    public abstract MLPlateType getMLPlateType();

    /** The region's own content object (an MLTextPlate for TEXT). */
    public Object getMLPlate() { return this; }
}
