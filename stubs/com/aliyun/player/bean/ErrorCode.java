// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode): error kinds reported here.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000), ERROR_SERVER_VOD_UNKNOWN(0x20010000), ERROR_LOADING_TIMEOUT(0x20040001),
    ERROR_NETWORK_UNKNOWN(0x20030000), ERROR_DATASOURCE_EMPTYURL(0x20050001), ERROR_CODEC_UNKNOWN(0x20070000);

    private final int value;

    ErrorCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
