// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.MLLocalTextSetting): OCR mode and language of the local analyzer.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {
    private final int ocrMode;
    private final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public int getOCRMode() { return ocrMode; }
    public String getLanguage() { return language; }

    public static class Factory {
        private int ocrMode;
        private String language = "zh";

        public Factory setOCRMode(int mode) { this.ocrMode = mode; return this; }
        public Factory setLanguage(String language) { this.language = language; return this; }
        public MLLocalTextSetting create() { return new MLLocalTextSetting(ocrMode, language); }
    }
}
