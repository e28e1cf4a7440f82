/*
 * Generic envelope whose business code and message come under the short JSON keys s and m, which
 * @SerializedName maps. data keeps its own name.
 */
package com.draremex.sifaapplication.bean;

import com.google.gson.annotations.SerializedName;

/**
 * describe ： 业务码、业务消息加数据的返回.
 */
public class BaseResult<T> {
    @SerializedName("s")
    private int bussinessCode;
    @SerializedName("m")
    private String bussinessMsg;
    private T data;

    public int getBussinessCode() {
        return bussinessCode;
    }

    public String getBussinessMsg() {
        return bussinessMsg;
    }

    public T getData() {
        return data;
    }
}
