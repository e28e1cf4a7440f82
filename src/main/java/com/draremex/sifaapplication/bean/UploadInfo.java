package com.draremex.sifaapplication.bean;

/**
 * describe ： 上传头像(customer/uploadAvatar.do)的返回, data 为头像地址.
 */
public class UploadInfo extends ApiResponse<String> {
}
