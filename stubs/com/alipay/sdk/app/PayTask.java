// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, served; compiled over its copy): its cashier
// (the Alipay app or its H5 page) and Alipay's servers can't be reached here. The cashier has no payer: an order is
// answered 6001 (the payer left without paying). Only a test's own call, payNextOrder(), puts a payer at the cashier for
// the next order: then, as Alipay does, the order's notify_url is told the trade succeeded and the answer is 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean payer;

    public PayTask(Activity activity) {
    }

    /** A test pays the next order that reaches the cashier. */
    public static void payNextOrder() {
        payer = true;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        Map<String, String> order = new HashMap<>();
        for (String field : orderInfo.split("&")) {
            order.put(field.substring(0, Math.max(field.indexOf('='), 0)), field.substring(field.indexOf('=') + 1));
        }
        boolean paid = payer && notifyPaid(order);
        payer = false;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "payer left the cashier");
        result.put("result", "");
        return result;
    }

    private static boolean notifyPaid(Map<String, String> order) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + order.get("out_trade_no") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            return "success".equals(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }
}
