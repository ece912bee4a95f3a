/*
 * Read-only holder of the OSS bucket name, access key pair and endpoint; it has getters only, no
 * setters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * OSS settings handed out by "get_ali_oss".
 */
public class AliOssBean {
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
