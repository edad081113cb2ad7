// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.MLAnalyzerFactory): hands out the local text analyzer stand-in.
// The on-device model is not here: its analyzers hand each frame to Tesseract (MLTextAnalyzer).
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    public static MLAnalyzerFactory getInstance() { return INSTANCE; }

    public MLTextAnalyzer getLocalTextAnalyzer(MLLocalTextSetting setting) { return new MLTextAnalyzer(setting); }
}
