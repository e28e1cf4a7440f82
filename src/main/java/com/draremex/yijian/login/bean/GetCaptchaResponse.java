package com.draremex.yijian.login.bean;

/**
 * sms/sendCaptcha.do: data.key goes back with the captcha when logging in.
 */
public class GetCaptchaResponse {
    public int s;
    public String m;
    public DataBean data;

    public static class DataBean {
        public String key;
    }
}
