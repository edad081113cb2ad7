// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.text.MLText): an OCR result, text blocks grouped in plates.
package com.huawei.hms.mlsdk.text;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;

import java.util.ArrayList;
import java.util.List;

public class MLText {
    private final List<MLPlate> plates = new ArrayList<>();

    public MLText() { }

    /** Takes either the plates of a result or its text blocks (blocks become one text plate). */
    @SuppressWarnings("unchecked")
    public MLText(List<?> items) {
        if (items == null) return;
        List<Block> blocks = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof MLPlate) plates.add((MLPlate) o);
            else if (o instanceof Block) blocks.add((Block) o);
        }
        if (!blocks.isEmpty()) plates.add(new MLTextPlate(blocks));
    }

    public List<MLPlate> getPlates() { return plates; }

    /** The blocks of all text plates, in order. */
    public List<Block> getBlocks() {
        List<Block> out = new ArrayList<>();
        for (MLPlate p : plates) {
            if (p instanceof MLTextPlate) out.addAll(((MLTextPlate) p).getBlockList());
        }
        return out;
    }

    /** The text of all blocks, one block a line. */
    public String getStringValue() {
        StringBuilder sb = new StringBuilder();
        for (Block b : getBlocks()) {
            if (sb.length() > 0) sb.append('\n');
            if (b.getStringValue() != null) sb.append(b.getStringValue());
        }
        return sb.toString();
    }

    /** One recognised text block: its text, its box in the image and how sure the model is. */
    public static class Block {
        private String stringValue;
        private Rect border;
        private Float confidence;

        public Block() { }

        public Block(String stringValue, Rect border, Float confidence) {
            this.stringValue = stringValue;
            this.border = border;
            this.confidence = confidence;
        }

        public String getStringValue() { return stringValue != null ? stringValue : ""; }
        public Rect getBorder() { return border != null ? border : new Rect(); }
        public Float getConfidence() { return confidence; }
    }
}
