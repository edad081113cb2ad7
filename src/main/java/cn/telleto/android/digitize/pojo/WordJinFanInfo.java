package cn.telleto.android.digitize.pojo;

import java.util.List;

/**
 * 近义词（jin）与反义词（fan）
 */
public class WordJinFanInfo {
    private List<WordItem> jin;
    private List<WordItem> fan;

    public List<WordItem> getJin() {
        return jin;
    }

    public void setJin(List<WordItem> jin) {
        this.jin = jin;
    }

    public List<WordItem> getFan() {
        return fan;
    }

    public void setFan(List<WordItem> fan) {
        this.fan = fan;
    }

    public static class WordItem {
        public String uwid;
        public String word;
    }
}
