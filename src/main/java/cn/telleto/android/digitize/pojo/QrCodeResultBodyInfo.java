package cn.telleto.android.digitize.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 扫码结果中的单词行（itemType 2）
 */
public class QrCodeResultBodyInfo implements MultiItemEntity {
    private String uwid;
    private String key;
    private DictWord dictWord;

    public String getUwid() {
        return uwid;
    }

    public void setUwid(String uwid) {
        this.uwid = uwid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DictWord getDictWord() {
        return dictWord;
    }

    public void setDictWord(DictWord dictWord) {
        this.dictWord = dictWord;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
