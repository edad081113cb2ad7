package com.welderex.tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * WebSocket 消息（由 native 层编码/解码填充）：
 * msgId 消息编号，data 编码后的数据，cmdMsgList 为 "key=value" 形式的指令，nonCmdMsgHashMap 为其它数据
 */
public class AppSocketMessageInfo {
    public String msgId;
    public byte[] data;
    public ArrayList<String> cmdMsgList;
    public HashMap<String, byte[]> nonCmdMsgHashMap;

    @Override
    public String toString() {
        return "AppSocketMessageInfo{msgId=" + msgId + ", dataLength=" + (data == null ? 0 : data.length)
                + ", cmdMsgList=" + cmdMsgList + "}";
    }
}
