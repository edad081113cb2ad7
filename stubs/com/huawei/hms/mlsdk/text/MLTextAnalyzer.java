// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.MLTextAnalyzer): the on-device OCR model is not here,
// so every frame is answered at once with an MLText that holds no text.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {
    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) { this.setting = setting; }

    public MLLocalTextSetting getSetting() { return setting; }

    /** Nothing is recognised: a finished task with an empty result. */
    public Task<MLText> asyncAnalyseFrame(MLFrame frame) { return Task.succeeded(new MLText()); }

    public void stop() { }
}
