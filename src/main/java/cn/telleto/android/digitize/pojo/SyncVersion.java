package cn.telleto.android.digitize.pojo;

/**
 * 数据同步版本记录（每个用户、每类数据一条）
 */
public class SyncVersion {
    private String uid;
    private String serverTag;
    private String version;
    private String modify_date;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServerTag() {
        return serverTag;
    }

    public void setServerTag(String serverTag) {
        this.serverTag = serverTag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModify_date() {
        return modify_date;
    }

    public void setModify_date(String modify_date) {
        this.modify_date = modify_date;
    }

    @Override
    public String toString() {
        return "SyncVersion{uid=" + uid + ", serverTag=" + serverTag + ", version=" + version + ", modify_date=" + modify_date + "}";
    }
}
