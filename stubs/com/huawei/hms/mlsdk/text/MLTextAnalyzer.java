// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.MLTextAnalyzer): the on-device OCR model is not here, so
// each frame is handed to Debian's Tesseract (libtesseract.Tesseract) with the machine's data for the setting's
// language ("zh": simplified Chinese and English, else English); the task finishes with the text blocks it found, each
// with its box in the picture and its confidence (0-1).
package com.huawei.hms.mlsdk.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.List;

import libtesseract.Tesseract;

public class MLTextAnalyzer {
    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) { this.setting = setting; }

    public MLLocalTextSetting getSetting() { return setting; }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        Bitmap bitmap = frame.readBitmap();
        List<MLText.Block> blocks = new ArrayList<>();
        if (bitmap != null) {
            int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            byte[] rgba = new byte[argb.length * 4];
            for (int i = 0; i < argb.length; i++) {
                rgba[i * 4] = (byte) (argb[i] >> 16);
                rgba[i * 4 + 1] = (byte) (argb[i] >> 8);
                rgba[i * 4 + 2] = (byte) argb[i];
                rgba[i * 4 + 3] = (byte) (argb[i] >>> 24);
            }
            String language = "zh".equals(setting.getLanguage()) ? "chi_sim+eng" : "eng";
            for (Tesseract.Item item : Tesseract.INSTANCE.read(rgba, bitmap.getWidth(), bitmap.getHeight(), language, Tesseract.RIL_BLOCK)) {
                // the SDK hands on the text it found: a block without text (a dark, grainy photo) is none
                if (!item.getText().isBlank()) blocks.add(new MLText.Block(item.getText(), new Rect(item.getLeft(), item.getTop(), item.getRight(), item.getBottom()), item.getConfidence() / 100f));
            }
        }
        return Task.succeeded(new MLText(blocks));
    }

    public void stop() { }
}
