package cn.telleto.android.digitize.pojo;

import java.util.List;

/**
 * 价格页/产品页资源
 */
public class ProductResourceInfo {
    public String data;
    public String dtypeId;
    public String html;
    public List<String> images;
    public String key;
    public String md5;
    public List<String> others;
    public String rules;
    public String url_prefix;

    public void setData(String data) {
        this.data = data;
    }

    public void setDtypeId(String dtypeId) {
        this.dtypeId = dtypeId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
