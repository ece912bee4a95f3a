/*
 * Collects a feedback title, body, category and up to three JPEG/PNG images, then posts them as
 * one feedback entry. submitFeedback validates the text and shows the spinner. If images are
 * chosen, it uploads them in one batch to the OSS bucket from UserUtils.getAliOssBean, joins the
 * returned object URLs into a string and hands that to postFeedback; with no images it posts at
 * once with an empty image string. Image tiles ask for camera and storage permissions through
 * AndPermission, then open the Matisse picker with code 114 to add or 115 to replace, and
 * onActivityResult turns the chosen URIs into file paths for the adapter. The progress bar's
 * visibility doubles as the in-flight flag that blocks repeat submits.
 */
package com.fensazo.wangcai.feed;

import app.sdk.library.core.callback.ResponseCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.HashUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.utils.GlideImageLoader;
import com.fensazo.wangcai.utils.SoundManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SuAddActivity extends AppCompatActivity {




    private ImageView closeImage;
    private EditText titleEdit;
    private EditText contentEdit;
    private RecyclerView imageRecycler;
    private RecyclerView typeRecycler;
    private ProgressBar progressBar;
    private ImageChooseAdapter imageAdapter;
    private TypeSelectAdapter typeAdapter;
    /**
     * Shows the body's character count; the content watcher in initViews keeps it current.
     */
    TextView counterText;


    /**
     * Index of the image tile tapped for replacement; set before the picker opens with code 115
     * and read when that result comes back.
     */
    private int selectedPosition;
    /**
     * Key/path pairs for the current upload; submitFeedback clears and refills this same list on
     * each submit that has images.
     */
    private List<KeyValue> selectedImages = new ArrayList<>();

    /**
     * Stops with a toast on a blank title or body; otherwise ends in postFeedback, directly or
     * after the image upload, or in an upload-failed toast that hides the spinner.
     */
    protected void submitFeedback() {
        // The spinner is up while an upload or post runs: a second tap then sends nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        String title = titleEdit.getText().toString();

        // Whatever UserUtils.isInvalidString rejects ends the submit here, before the spinner
        // appears, so a retry is possible.
        if (UserUtils.isInvalidString(title)) {
            ToastUtils.showShortToast("反馈标题不能为空哦");
            return;
        }
        String content = contentEdit.getText().toString();

        if (UserUtils.isInvalidString(content)) {
            ToastUtils.showShortToast("反馈内容不能为空哦");
            return;
        }
        // Shown before any network work so that the guard at the top blocks a second submit until
        // an outcome hides it again.
        progressBar.setVisibility(View.VISIBLE);

        List<String> images = imageAdapter.getImages();
        if (images.size() > 0) {
            List<KeyValue> urlKeys = selectedImages;
            // urlKeys is the field itself, so clearing it drops the pairs left from an earlier
            // submit before this one's are added.
            urlKeys.clear();
//上传照片
            for (String imagePath :
                    images) {
                File file = new File(imagePath);
                // The object key comes from the whole path, so files of the same name in different
                // folders get different keys. The local path travels with it as the value.
                KeyValue urlKey = new KeyValue(HashUtils.md5(file.getPath()) + ".jpg", imagePath);
                urlKeys.add(urlKey);
            }
            // Without OSS settings from UserUtils, no upload is tried and the submit ends with the
            // upload-failed toast.
            AliOssBean aliOssBean = UserUtils.getAliOssBean();
            if (aliOssBean != null) {
                // The callback gets the keys that were uploaded; only those keys are used, each
                // turned into a URL with the bucket name.
                AliOssBatchPicUtils.getInstance(SuAddActivity.this).uploadPics(aliOssBean.getBucketName(),
                        urlKeys, (uploadedKeys, uploadedUrls) -> {
                            // A null or empty key list counts as a failed upload; if only some
                            // keys return, the post goes ahead with just those.
                            if (uploadedKeys != null && uploadedKeys.size() > 0) {
                                // Each URL is followed by a comma, so the string always ends in
                                // one: two images give "url1,url2,".
                                StringBuilder uploadedImages = new StringBuilder("");
                                for (KeyValue urlkey :
                                        uploadedKeys) {
                                    String ossUrl = OssUrlUtil.buildOssUrl(aliOssBean.getBucketName(),  urlkey.getKey());
                                    uploadedImages.append(ossUrl);
                                    uploadedImages.append(",");
                                }
                                postFeedback(title, content, uploadedImages.toString());
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.showShortToast("图片上传失败");
                            }
                        });
            } else {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showShortToast("图片上传失败");
            }


        } else {
            postFeedback(title, content, "");
        }


    }

    /**
     * Sends the entry through ServiceApi.addService with the category from
     * typeAdapter.getSelectedTypeName() and the comma-joined image URLs. A server reject shows the
     * server's message and leaves the form open for another try; an error or failure shows the
     * exception text.
     */
    private void postFeedback(String title, String content, String images) {
        ServiceApi.addService(title, content, typeAdapter.getSelectedTypeName(), images, new ResponseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int code, Exception e) {
                progressBar.setVisibility(View.GONE);
                // The toast is posted to the main looper's Handler, so it runs on the UI thread
                // whatever thread calls onError.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("反馈失败" + e.toString());
                    }
                });
            }

            @Override
            public void onFailure(Request request, Exception e) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShortToast("反馈失败" + e.toString());
                    }
                });
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                progressBar.setVisibility(View.GONE);
                if (bean.isIssucc()) {
                    progressBar.setVisibility(View.VISIBLE);
                    ToastUtils.showShortToast("提交成功,感谢您的反馈,有你我们会做的更好,还请您及时关注您的反馈状态哦");
                    // The launching screen receives RESULT_OK before this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast("反馈失败" + bean.getMsg());
                        }
                    });
                }
            }
        });
    }


    /**
     * Opens Matisse for JPEG and PNG with numbered selection, at most three picks, Glide
     * thumbnails and the in-picker camera turned off. rqCode comes back in onActivityResult and
     * picks add (114) or replace (115). For 115 the picker still allows three picks, but only the
     * first is used.
     */
    private void startImagePicker(int rqCode) {
        SelectionCreator creator = Matisse.from(SuAddActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        creator.countable(true);
        creator.maxSelectable(3);
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        creator.thumbnailScale(0.85f);
        creator.theme(R.style.Matisse_Zhihu);

        creator.imageEngine(new GlideImageLoader());
        creator.capture(false);
        creator.captureStrategy(new CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"));
        creator.forResult(rqCode);

    }


    /**
     * Sets up the horizontal image strip and the three-column category grid. Tapping an existing
     * image stores its position and asks for permissions with code 115. Tapping the add tile uses
     * code 114.
     */
    private void setupRecyclers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageChooseAdapter(this, 3, null, new ImageChooseAdapter.ImageChooseListener() {
            @Override
            public void onItemClick(int pos) {
                selectedPosition = pos;
                requestImagePermission(115);
            }

            @Override
            public void onAddClick(int canChooseCount) {
                requestImagePermission(114);
            }
        });
        imageRecycler.setAdapter(imageAdapter);
        // Five fixed category labels fill a grid of three columns, so they take two rows; a tap
        // marks that label as the selected one in typeAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        typeRecycler.setLayoutManager(gridLayoutManager);
        List<String> typeList = new ArrayList<>();
        typeList.add("程序BUG");
        typeList.add("内容建议");
        typeList.add("网络问题");
        typeList.add("功能建议");
        typeList.add("其他问题");
        typeAdapter = new TypeSelectAdapter(typeList, this);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);

            }
        });
    }


    /**
     * Finds the views, wires the content counter, the submit button and the close icon, and builds
     * both lists.
     */
    private void initViews() {
        closeImage = findViewById(R.id.iv_dis);
        TextView titleTextView = findViewById(R.id.tv_title);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_);
        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_content);
        imageRecycler = findViewById(R.id.rc_imag);
        LinearLayout linearLayout = findViewById(R.id.ll);
        typeRecycler = findViewById(R.id.rc_type);
        progressBar = findViewById(R.id.progressBar);
        counterText = findViewById(R.id.tv_zishu);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 300: a 42-character body shows "42/300".
                counterText.setText(contentEdit.getText().toString().length() + "/" + 300);
            }
        });

        // Runs after the lookups above, since it needs imageRecycler and typeRecycler already set.
        setupRecyclers();

        findViewById(R.id.bt_bottom).setOnClickListener(v -> submitFeedback());
        closeImage.setOnClickListener(v -> finish());
    }


    /**
     * Shows a custom dialog the user cannot dismiss by back or outside taps. Cancel drops the
     * pending permission request and submit resumes it; both play a sound first, then close the
     * dialog.
     */
    private void showPermissionDialog(RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SuAddActivity.this, R.style.dialog);
        View dialogView = LayoutInflater.from(SuAddActivity.this).inflate(R.layout.tanchuang_view, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SuAddActivity.this).playBuling();
                executor.cancel();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SuAddActivity.this).playBuling();
                executor.execute();
                dialog.dismiss();
            }
        });
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1113) {
            PermissionUtils.checkPermissions(SuAddActivity.this, PermissionConstants.storagePermissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onHasPermission() {
                    ToastUtils.showShortToast("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showShortToast("授予此权限才能添加照片哦,点击确定继续授权。");
                    PermissionUtils.requestPermissions(SuAddActivity.this, PermissionConstants.storagePermissions, 1113);

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    ToastUtils.showShortToast("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                    PermissionUtils.openSettings(SuAddActivity.this);

                }
            });
        }
    }

    //请求相机权限
    public void requestImagePermission(int rqCode) {
        // Asks for camera, write-storage and read-storage together; a needed rationale goes
        // through showPermissionDialog. Once granted, the picker opens with the same request code,
        // so the add or replace choice carries through.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .rationale((context, data, executor) -> {
                    showPermissionDialog(executor);

                })
                .onGranted(granted -> {
                    startImagePicker(rqCode);
                })
                .onDenied(denied -> {
                    ToastUtils.showLongToast("权限请求失败");
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 114:
                    List<Uri> addedUris = Matisse.obtainResult(data);
                    if (addedUris != null && addedUris.size() > 0) {
                        List<String> paths = new ArrayList<>();
                        for (Uri uri :
                                addedUris) {
                            String path = UriPathResolver.resolvePath(this, uri);
                            paths.add(path);

                        }
                        imageAdapter.addImages(paths);
                    }
                    break;
                case 115:
                    List<Uri> replacementUris = Matisse.obtainResult(data);
                    if (replacementUris != null && replacementUris.size() > 0) {
                        Uri uri = replacementUris.get(0);
                        String path = UriPathResolver.resolvePath(this, uri);
                        imageAdapter.replaceImage(path, selectedPosition);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there searches it.
        setContentView(R.layout.su_activity_su_add_new);
        initViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
