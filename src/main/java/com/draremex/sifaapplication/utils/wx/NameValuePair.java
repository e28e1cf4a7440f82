/*
 * Holds one name and value pair for signing; both are set once in the constructor and can only be
 * read afterwards.
 */
package com.draremex.sifaapplication.utils.wx;

/**
 * 微信签名参数
 */
public class NameValuePair {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
