// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.KwsResult): a keyword-spotting result (JSON text).
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
