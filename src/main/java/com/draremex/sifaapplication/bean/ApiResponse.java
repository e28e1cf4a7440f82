/*
 * Generic envelope read by Gson: an int status and a payload of type T.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 状态码(200 为成功)加数据的返回.
 */
public class ApiResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
