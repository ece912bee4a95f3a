/*
 * Uploads a batch of files to Alibaba Cloud OSS in parallel and reports once, after every upload
 * has ended. The constructor builds one OSS client from the access key, secret and endpoint read
 * through UserUtils, with 15-second timeouts, up to 8 concurrent requests and 2 retries;
 * getInstance hands out one shared instance. uploadPics resets the shared counters and lists and
 * starts one async put per item. The SDK callbacks count finished tasks under a lock on the
 * instance, then post the result to the main thread.
 */
package com.fensazo.wangcai.feed;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class AliOssBatchPicUtils {
    private Context context;

    // 管理待上传任务
    List<OSSAsyncTask> pendingTasks = new ArrayList<>();
    private int completedCount = 0; // 完成计数
    private List<KeyValue> uploadedItems = new ArrayList<>(); // 已上传的项
    private List<String> uploadedUrls = new ArrayList<>(); // 已上传的URL列表
    private static AliOssBatchPicUtils instance;
    /**
     * Static so the constructor can reuse what getInstance has just read; the constructor reads
     * UserUtils itself only when this is still null.
     */
    private static AliOssBean aliOssBean;
    OSS ossClient;

    /**
     * Logs both failure kinds: the stack trace of a client exception, and for a service exception
     * its error code, request id, host id and raw message, each under its own log tag.
     */
    private void logOssError(ClientException clientException,
                             ServiceException serviceException) {
        if (clientException != null) clientException.printStackTrace();
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }

    }

    public AliOssBatchPicUtils(Context context) {
        this.context = context;
        try {
            if (aliOssBean == null) {
                aliOssBean = UserUtils.getAliOssBean();
            }
            OSSPlainTextAKSKCredentialProvider credentialProvider =
                    new OSSPlainTextAKSKCredentialProvider(aliOssBean.getAccessKeyId(), aliOssBean.getAccessKeySecret());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 15秒
            conf.setSocketTimeout(15 * 1000); // 15秒
            conf.setMaxConcurrentRequest(8);
            conf.setMaxErrorRetry(2);
            ossClient = new OSSClient(context, aliOssBean.getEndpoint(), credentialProvider, conf);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static AliOssBatchPicUtils getInstance(Context context) {
        aliOssBean = UserUtils.getAliOssBean();
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (AliOssBatchPicUtils.class) {
                if (instance == null) {
                    instance = new AliOssBatchPicUtils(context);
                }
            }
        }
        return instance;
    }

    public interface UploadCallback {
        void onFinished(List<KeyValue> uploadedItems, List<String> uploadedUrls);
    }


    /**
     * Calls must not overlap, because each call resets counters and lists that the previous
     * batch's callbacks still use. The callback fires only after list.size() tasks end, so an
     * empty list starts nothing and never calls back. The two lists it receives are this object's
     * own fields, which the next call clears.
     */
    public void uploadPics(String folder, List<KeyValue> list, UploadCallback callback) {
        // 清空状态以支持重复调用
        pendingTasks.clear();
        completedCount = 0;
        uploadedUrls.clear();
        uploadedItems.clear();

        for(KeyValue keyValue :list){
            // 初始化上传请求
            PutObjectRequest put = new PutObjectRequest
                    (folder, keyValue.getKey(), keyValue.getValue());
            OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Failures count too, so the callback fires after the last item ends either
                    // way. uploadedItems and uploadedUrls then hold only the successes, in
                    // completion order. The SDK calls back on several threads at once.
                    synchronized (AliOssBatchPicUtils.this) {
                        completedCount++;
                        uploadedItems.add(keyValue);
                        uploadedUrls.add(OssUrlUtil.buildOssUrl(folder, keyValue.getKey()));
                        if (completedCount == list.size()) {
                            // Posting to the main looper runs onFinished on the UI thread; with 3
                            // items and one failure, it fires when the third task ends, with two
                            // entries in each list.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                callback.onFinished(uploadedItems, uploadedUrls);
                            });
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    synchronized (AliOssBatchPicUtils.this) {
                        completedCount++;
                        if (completedCount == list.size()) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                callback.onFinished(uploadedItems, uploadedUrls);
                            });
                        }
                    }
                    logOssError(clientException, serviceException);
                }
            });
            pendingTasks.add(task);
        }
    }

}
