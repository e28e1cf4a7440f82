/*
 * WeChat Pay order response. data holds the pay parameters as Strings: appid, partnerId,
 * prepay_id, package, nonce_str, timestamp and sign.
 */
package com.draremex.sifaapplication.bean;

import com.google.gson.annotations.SerializedName;

/**
 * describe ： 微信下单(order/createOrder.do)返回的支付参数.
 */
public class WXpayInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String appid;
        private String partnerId;
        private String prepay_id;
        @SerializedName("package")
        private String packageX;
        private String nonce_str;
        /**
         * The timestamp stays a String exactly as received, and no conversion happens here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
