// Part of the stand-in server (see StandInServer): the routes of one area.
// The recharge server's orders for the payment apps and bank transfers (PayRoutes' /service/pay/order
// hands pay_type 52, 81, 86, 87 and 104 to order()), and the list of an account's recorded bank
// transfers (/service/pay/remit_list). Orders are only created here: whether one is paid is the
// payment app's answer (the app stand-ins answer unpaid unless a test sets it).
package com.welvaren.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class AppPayRoutes {
    private static int orders;
    /** Recorded bank transfers by account (its oauth_token). */
    private static final Map<String, JSONArray> transfers = new HashMap<String, JSONArray>();

    static void register(StandInServer server) {
        server.route("/service/pay/remit_list", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request r) {
                synchronized (transfers) {
                    JSONArray list = transfers.get(r.param("oauth_token"));
                    return StandInServer.Response.json(list == null ? "[]" : list.toString());
                }
            }
        });
    }

    /** 52: an Alipay order string, 81/86: a UnionPay tn, 87: WeChat pay data, 104: a bank transfer record. */
    static StandInServer.Response order(StandInServer.Request r) throws Exception {
        String type = r.param("pay_type");
        if ("104".equals(type)) {
            return transfer(r);
        }
        String money = r.param("pay_money");
        if (!money.matches("[1-9][0-9]*")) {
            return PayRoutes.errorPage("充值金额有误");
        }
        String orderId;
        synchronized (AppPayRoutes.class) {
            orderId = String.format("%s%012d", type, ++orders);
        }
        if ("52".equals(type)) {
            return StandInServer.Response.text("partner=\"2088000000000000\"&out_trade_no=\"" + orderId
                    + "\"&subject=\"" + money + "元充值\"&total_fee=\"" + money + "\"");
        }
        if ("81".equals(type) || "86".equals(type)) {
            return StandInServer.Response.text(orderId);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return StandInServer.Response.json(new JSONObject().put("appid", "wx0000000000000000")
                .put("partnerid", "1900000000").put("prepayid", "wx" + orderId).put("noncestr", Integer.toHexString(orderId.hashCode()))
                .put("timestamp", timestamp).put("package", "Sign=WXPay")
                .put("sign", Integer.toHexString((orderId + money + timestamp).hashCode())).put("order_id", orderId).toString());
    }

    private static StandInServer.Response transfer(StandInServer.Request r) throws Exception {
        JSONObject record = new JSONObject();
        for (String name : new String[] {"payer", "contact", "pay_money", "pay_bank", "pay_time"}) {
            String value = r.param(name).trim();
            if (name.equals("payer") || name.equals("contact")) {
                value = URLDecoder.decode(value, "UTF-8"); // the client URL-encodes these two itself
            }
            if (value.isEmpty()) {
                return StandInServer.Response.json(new JSONObject().put("error_code", 1).put("msg", "缺少汇款信息：" + name).toString());
            }
            record.put(name, value);
        }
        synchronized (transfers) {
            JSONArray list = transfers.get(r.param("oauth_token"));
            if (list == null) {
                transfers.put(r.param("oauth_token"), list = new JSONArray());
            }
            list.put(record.put("status", "审核中"));
        }
        return StandInServer.Response.json(new JSONObject().put("error_code", 0).put("msg", "汇款信息已提交，请等待审核").toString());
    }
}
