/*
 * Reply screen for one service ticket. It reuses the feedback layout, hides the title, type and
 * extra sections, and sends text with optional images. Tapping an image slot or the add button
 * runs a runtime permission request and then the Matisse picker. The picker result comes back to
 * onActivityResult under the same request code, which decides whether paths are appended or one
 * slot is replaced. On submit, picked images are uploaded to OSS first and their URLs joined into
 * one string. ServiceApi.addReply then sends the text and URLs, and a success finishes the screen
 * with RESULT_OK.
 */
package com.fensazo.wangcai.feed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.EncodeUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.utils.GlideImageLoader;
import com.fensazo.wangcai.utils.SoundManager;
import app.sdk.library.core.callback.ResponseCallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SuRebackActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Holds -1 until setupImageList reads the intent's "data" extra. It stays -1 if the caller
     * passed no extra, and that value is then sent as the service id.
     */
    private int serviceId = -1;
    private RecyclerView imageRecycler;
    private ImageChooseAdapter imageAdapter;
    /**
     * Slot index saved when an existing image is tapped. onActivityResult reads it for
     * REQ_PIC_UPDATE, so it must be set before the permission and picker flow starts.
     */
    private int pickedPosition;
    /**
     * Pairs of OSS key and local path, rebuilt on each submit that has images. The list is cleared
     * first so keys from an earlier attempt are not uploaded again.
     */
    private List<KeyValue> items = new ArrayList<>();
    private RecyclerView typeRecycler;

    private EditText contentInput;
    private ImageView backButton;
    private TextView titleView;
    private Button submitButton;
    private LinearLayout extraLayout;
    private EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_reback);
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        initViews();

    }
    private void setupImageList() {

        serviceId = getIntent().getIntExtra("data",-1);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(layoutManager);
        // Neither callback changes the image list itself. Each one only starts the permission
        // request, and the picked result arrives later in onActivityResult, keyed by the request
        // code passed here.
        imageAdapter = new ImageChooseAdapter(this, 3, null, new ImageChooseAdapter.ImageChooseListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before the asynchronous permission and picker steps, so the later result
                // knows which slot to replace.
                pickedPosition = position;
                requestImagePermission(REQ_PIC_UPDATE);
            }

            @Override
            public void onAddClick(int canChooseCount) {
                requestImagePermission(REQ_PIC_ADD);
            }
        });
        imageRecycler.setAdapter(imageAdapter);
    }


    /**
     * Binds the views, then turns the shared feedback layout into a reply form. It hides the title
     * input, the type list and the extra section, and sets the reply hint, the button text and the
     * screen title.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_dis);
        titleView = (TextView) findViewById(R.id.tv_title);
        ConstraintLayout cl_ = (ConstraintLayout) findViewById(R.id.cl_);
        titleInput = (EditText) findViewById(R.id.et_title);
        contentInput = (EditText) findViewById(R.id.et_content);
        imageRecycler = (RecyclerView) findViewById(R.id.rc_imag);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        typeRecycler = (RecyclerView) findViewById(R.id.rc_type);
        extraLayout = (LinearLayout) findViewById(R.id.ll_);
        submitButton = (Button) findViewById(R.id.bt_bottom);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        titleInput.setVisibility(View.GONE);
        typeRecycler.setVisibility(View.GONE);
        contentInput.setHint("回复内容");
        extraLayout.setVisibility(View.GONE);
        // Must follow the lookups above, since setupImageList uses imageRecycler.
        setupImageList();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReply();
            }
        });
        submitButton.setText("回复");
        titleView.setText("回复");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuRebackActivity.this.finish();
            }
        });
    }

    /**
     * Validates the text and shows the progress bar. With no images it sends the text at once with
     * an empty image string. With images it uploads them first and sends only from the upload
     * callback. Every failure path hides the progress bar again, so the user can tap submit once
     * more.
     */
    private void submitReply() {
        // The progress bar is up while an upload or send runs: a second tap then sends nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        String replyContent = contentInput.getText().toString();
        // A rejected text returns before the progress bar is shown, so nothing needs resetting.
        if (UserUtils.isInvalidString(replyContent)) {
            ToastUtils.showShortToast("回复内容不能为空哦");
            return;
        }
        // Stays empty when no images are picked, so addReply receives an empty image string.
        String replyImages = "";
        progressBar.setVisibility(View.VISIBLE);
        List<String> pickedImages = imageAdapter.getImages();
        if (pickedImages.size() > 0) {
            items.clear();
            for (String path : pickedImages) {
                File image = new File(path);
                // Every key ends in ".jpg", whatever format was picked, and comes from the whole
                // path. The local path is kept as the value for the uploader.
                String imgKey = EncodeUtils.encode(image.getPath()) + ".jpg";
                KeyValue keyValue = new KeyValue(imgKey, path);
                items.add(keyValue);
            }

            // Without OSS settings nothing is uploaded and the reply is not sent. The user sees
            // the same upload-failure toast as a failed upload.
            AliOssBean aliOssBean = UserUtils.getAliOssBean();
            if (aliOssBean != null) {
                // The bucket name passed here is the same one used below to build the URLs, so
                // each link points at the bucket the file went to.
                AliOssBatchPicUtils.getInstance(SuRebackActivity.this).uploadPics(aliOssBean.getBucketName(), items, new AliOssBatchPicUtils.UploadCallback() {
                    @Override
                    public void onFinished(List<KeyValue> picList, List<String> uploadedUrls) {
                        // Only entries in picList become URLs, and uploadedUrls is not consulted, so
                        // partial success still sends. Two uploaded keys give "url1,url2,", with a
                        // trailing comma.
                        if (picList != null && picList.size() > 0) {//图片上传成功
                            StringBuilder result = new StringBuilder("");
                            for (KeyValue picResult : picList) {
                                // Each URL comes from the bucket name and the entry's key. For a
                                // key "k.jpg" it is that bucket's OSS address for k.jpg.
                                result.append(OssUrlUtil.buildOssUrl(aliOssBean.getBucketName(), picResult.getKey()));
                                result.append(",");
                            }
                            //上传反馈到服务器
                            sendReply(replyContent, result.toString());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showShortToast("图片上传失败");
                        }
                    }
                });
            } else {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showShortToast("图片上传失败");
            }
        } else {
            sendReply(replyContent, replyImages);
        }
    }

    /**
     * Posts the reply for serviceId. Each of the three result callbacks hides the progress bar.
     * Only a server result with isIssucc true closes the screen, and it sets RESULT_OK first.
     */
    private void sendReply(String content, String image) {
        ServiceApi.addReply(serviceId, content, image, new ResponseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int code, Exception e) {
                progressBar.setVisibility(View.GONE);
                // The toast is posted to the main looper, so it can show even when this callback
                // runs on another thread.
                new Handler(getMainLooper()).post(() -> {
                    ToastUtils.showShortToast("回复失败" + e.toString());
                });
            }

            @Override
            public void onFailure(Request request, Exception e) {
                new Handler(getMainLooper()).post(() -> {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showShortToast("回复失败" + e.toString());
                });
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                progressBar.setVisibility(View.GONE);
                // When the server rejects the reply, the screen stays open with its text and
                // images kept, and the toast shows the server's message.
                if (result.isIssucc()) {
                    ToastUtils.showShortToast("回复成功！");
                    setResult(RESULT_OK);
                    SuRebackActivity.this.finish();
                } else {
                    new Handler(getMainLooper()).post(() -> {
                        ToastUtils.showShortToast("回复失败" + result.getMsg());
                    });
                }
            }
        });

    }

    /**
     * Request codes shared by the permission request, the picker and onActivityResult. REQ_PIC_ADD
     * appends paths and REQ_PIC_UPDATE replaces one slot.
     */
    private static final int REQ_PIC_ADD = 114;
    private static final int REQ_PIC_UPDATE = 115;

    /**
     * Asks for camera and storage permissions through AndPermission. When they are granted it
     * opens the picker with req unchanged; on denial it only shows a toast. If a rationale is due,
     * the request waits for the dialog below.
     */
    public void requestImagePermission(int req) {
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                showRationaleDialog(executor);
            }
        }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                openPicker(req);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ToastUtils.showLongToast("权限请求失败");
            }
        }).start();
    }

    /**
     * The dialog cannot be cancelled, so the pending request is settled only through its two
     * buttons. Cancel calls executor.cancel and submit resumes the request, and both play a sound
     * and dismiss the dialog.
     */
    private void showRationaleDialog(final RequestExecutor executor) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SuRebackActivity.this, R.style.dialog);
        View viewDialog = LayoutInflater.from(SuRebackActivity.this).inflate(R.layout.tanchuang_view, null);
        builder.setView(viewDialog);
        builder.setCancelable(false);
        final android.support.v7.app.AlertDialog dialog = builder.show();
        viewDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SuRebackActivity.this).playBuling();
                executor.cancel();
                dialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SuRebackActivity.this).playBuling();
                executor.execute();
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens Matisse for JPEG and PNG images with numbered selection, at most 3 picks and camera
     * capture off. The result returns under requestCode, and for a replace only the first pick is
     * used.
     */
    private void openPicker( int requestCode) {
        SelectionCreator creator = Matisse.from(this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        creator.countable(true);
        creator.maxSelectable(3);
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        creator.thumbnailScale(0.85f);
        creator.theme(R.style.Matisse_Zhihu);
        creator.imageEngine(new GlideImageLoader());
        creator.capture(false);
        creator.captureStrategy(new CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"));
        creator.forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the image list unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_PIC_ADD: {
                List<Uri> pickUris = Matisse.obtainResult(data);
                if(pickUris!=null&&pickUris.size()>0) {
                    List<String> nPaths = new ArrayList<>();
                    for (Uri uri : pickUris) {
                        // Each URI is turned into a file path because submitReply later builds
                        // Files from these paths.
                        String path = UriPathResolver.resolvePath(SuRebackActivity.this, uri);
                        nPaths.add(path);
                    }
                    imageAdapter.addImages(nPaths);
                }
                break;
            }
            case REQ_PIC_UPDATE: {
                List<Uri> pickUris = Matisse.obtainResult(data);
                if(pickUris!=null&&pickUris.size()>0) {
                    // Only the first pick replaces the slot at pickedPosition, and any further
                    // picks are dropped.
                    Uri pickUri = pickUris.get(0);
                    String path = UriPathResolver.resolvePath(SuRebackActivity.this, pickUri);
                    imageAdapter.replaceImage(path,pickedPosition);
                }
                break;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 1113 with the storage pair. A plain refusal shows a toast and requests
        // again with the same code, so this method runs again. A refusal marked "don't ask again"
        // opens the app settings instead.
        if (requestCode == 1113) {
            PermissionUtils.checkPermissions(this, PermissionConstants.storagePermissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onHasPermission() {
                    ToastUtils.showShortToast("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... deniedPermissions) {
                    //拒绝了
                    ToastUtils.showShortToast("授予此权限才能添加照片哦,点击确定继续授权。");
                    PermissionUtils.requestPermissions(SuRebackActivity.this, PermissionConstants.storagePermissions, 1113);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermissions) {
                    //拒绝并不再提示
                    ToastUtils.showShortToast("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                    PermissionUtils.openAppSettings(SuRebackActivity.this);
                }
            });
        }
    }
}
