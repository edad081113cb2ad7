package cn.telleto.android.digitize.pojo;

/**
 * 扫书历史记录：page 为页码，time 为修改时间（秒）
 */
public class ScanHistoryInfo {
    private String page;
    private long time;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
