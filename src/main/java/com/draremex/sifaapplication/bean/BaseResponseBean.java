package com.draremex.sifaapplication.bean;

/**
 * describe ： 只有状态和消息的返回.
 */
public class BaseResponseBean extends BaseInfo {
}
