// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoBean): one information event with its value.
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code = InfoCode.Unknown;
    private long extraValue;
    private String extraMsg;

    public InfoCode getCode() { return code; }
    public void setCode(InfoCode code) { this.code = code; }
    public long getExtraValue() { return extraValue; }
    public void setExtraValue(long v) { extraValue = v; }
    public String getExtraMsg() { return extraMsg; }
    public void setExtraMsg(String msg) { extraMsg = msg; }
}
