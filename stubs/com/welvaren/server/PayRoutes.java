// Part of the stand-in server (see StandInServer): the routes of one area.
// The recharge server: the channel list (stubs/data/pay-types.json), orders
// of the web, card and SMS channels (the payment-app and bank orders are AppPayRoutes.order's), the
// platform balances of an account, and order checks. No order is ever paid here: an order stays unpaid
// unless a test's own call marks it paid (markPaid).
package com.welvaren.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayRoutes {
    private static int orders;
    /** Every order made here: id -> paid. */
    private static final Map<String, Boolean> paid = new HashMap<String, Boolean>();

    /** A test's own call: the order counts as paid from now on. */
    public static synchronized void markPaid(String orderId) {
        paid.put(orderId, Boolean.TRUE);
    }

    static void register(StandInServer server) {
        server.route("/service/pay/type", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request r) throws Exception {
                return StandInServer.Response.json(StandInServer.readData("pay-types.json"));
            }
        });
        server.route("/service/pay/order", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request r) throws Exception {
                return order(r);
            }
        });
        server.route("/service/user/money", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request r) throws Exception {
                JSONObject type = payType(r.param("pay_type"));
                if (type == null || !type.has("balance")) {
                    return StandInServer.Response.text("");
                }
                return StandInServer.Response.text(String.valueOf(type.getInt("balance")));
            }
        });
        server.route("/service/pay/check_order", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request r) throws Exception {
                Boolean state;
                synchronized (PayRoutes.class) {
                    state = paid.get(r.param("order_id"));
                }
                JSONObject answer = state == null ? new JSONObject().put("error_code", 404).put("msg", "订单不存在")
                        : state ? new JSONObject().put("error_code", 200).put("msg", "充值成功")
                        : new JSONObject().put("error_code", 201).put("msg", "订单未支付");
                return StandInServer.Response.json(answer.toString());
            }
        });
    }

    /** The HTML error page of a refused order, which the client reads its message from. */
    static StandInServer.Response errorPage(String message) {
        return StandInServer.Response.text("<html><body><b><span></span><h3>" + message + "</h3></b></body></html>");
    }

    /** The channel of the data file with this pay_type, or null. */
    private static JSONObject payType(String type) throws Exception {
        JSONArray list = new JSONArray(StandInServer.readData("pay-types.json"));
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("pay_type").equals(type)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * SMS (32/33/34): JSON {phone_num, phone_msg, order_id}; web and card channels: a page that ends at the
     * client's result address, unpaid. Errors: the HTML error page the client reads its message from.
     */
    private static StandInServer.Response order(StandInServer.Request r) throws Exception {
        String type = r.param("pay_type");
        if (type.matches("52|81|86|87|104")) {
            return AppPayRoutes.order(r);
        }
        JSONObject channel = payType(type);
        boolean sms = type.matches("32|33|34");
        String money = r.param(sms ? "select_money" : "pay_money");
        if (channel == null || !money.matches("[1-9][0-9]*")) {
            return errorPage(channel == null ? "不支持的充值方式" : "充值金额有误");
        }
        String orderId;
        synchronized (PayRoutes.class) {
            orderId = String.format("%s%012d", type, ++orders);
            paid.put(orderId, Boolean.FALSE);
        }
        if (sms) {
            return StandInServer.Response.json(new JSONObject().put("phone_num", channel.getString("sms_num"))
                    .put("phone_msg", "CZ" + money + "#" + orderId).put("order_id", orderId).toString());
        }
        String show = "/pay/order/show?native=1&result=0&orderId=" + orderId + "&tip="
                + URLEncoder.encode("订单未支付", "UTF-8") + "&action=0";
        StandInServer.Response page = StandInServer.Response.text("<html><head><meta http-equiv=\"refresh\" content=\"3;url="
                + show + "\"></head><body><h3>" + channel.getString("name") + "</h3><p>订单号：" + orderId
                + "，金额：" + money + " 元</p><p><a href=\"" + show + "\">返回</a></p></body></html>");
        page.contentType = "text/html; charset=utf-8";
        return page;
    }
}
