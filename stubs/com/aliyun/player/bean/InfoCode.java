// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): kinds of player information events.
package com.aliyun.player.bean;

public enum InfoCode { Unknown, LoopingStart, BufferedPosition, CurrentPosition, AutoPlayStart }
