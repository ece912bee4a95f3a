/*
 * Joins the endpoint from CommonUtils' AliOssBean with the bucket and object key as
 * endpoint/bucket/key, and returns null when no bean is available.
 */
package com.fensazo.wangcai.feed;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.CommonUtils;

public class OssUrlUtil {
    public static String buildOssUrl(String bucket, String objectKey) {
        AliOssBean ossBean = CommonUtils.getAliOssBean();
        if (ossBean != null) {
            return ossBean.getEndpoint() + "/" + bucket + "/" + objectKey;
        }
        return null;
    }
}
