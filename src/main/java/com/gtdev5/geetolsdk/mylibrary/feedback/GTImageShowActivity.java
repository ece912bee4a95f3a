package com.gtdev5.geetolsdk.mylibrary.feedback;

import com.fensazo.wangcai.activity.ImagesVIewActivity;

/**
 * The SDK's name of the image viewer (extras "pos" and "datas"): the app's ImagesVIewActivity.
 */
public class GTImageShowActivity extends ImagesVIewActivity {
}
