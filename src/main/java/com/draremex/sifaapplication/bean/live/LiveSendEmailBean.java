package com.draremex.sifaapplication.bean.live;

/**
 * describe ： 发送邮件(mail/v1/send.do)的返回, code 为 Constant.CODE_OK 时成功.
 */
public class LiveSendEmailBean {
    private int code;

    public int getCode() {
        return code;
    }
}
