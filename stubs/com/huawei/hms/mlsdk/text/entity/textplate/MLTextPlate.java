// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate): a text region made of blocks.
package com.huawei.hms.mlsdk.text.entity.textplate;

import com.huawei.hms.mlsdk.text.MLPlate;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.entity.MLPlateType;

import java.util.ArrayList;
import java.util.List;

public class MLTextPlate extends MLPlate {
    private final List<MLText.Block> blockList;

    public MLTextPlate(List<MLText.Block> blocks) { this.blockList = blocks != null ? blocks : new ArrayList<>(); }

    public List<MLText.Block> getBlockList() { return blockList; }

    @Override public MLPlateType getMLPlateType() { return MLPlateType.TEXT; }
}
