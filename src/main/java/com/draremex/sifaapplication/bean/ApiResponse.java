package com.draremex.sifaapplication.bean;

import java.io.Serializable;

/**
 * Answer of the calls read by status (200 = done) with their data.
 */
public class ApiResponse<T> implements Serializable {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
