/*
 * Alipay order response: data.result holds the order string, and data is null when the JSON has no
 * data object.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 支付宝下单(order/createOrder.do)返回的订单串.
 */
public class AlipayInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
