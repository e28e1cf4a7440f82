/*
 * Adds a server message string on top of ResponseBean's desc.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 带消息的返回.
 */
public class KeyData extends ResponseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
