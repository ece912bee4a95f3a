/*
 * Shows a QR code built from a fixed prefix plus a timestamp passed in the intent, and closes
 * after a sound when the return icon is tapped.
 */
package com.fensazo.wangcai.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.SoundManager;

public class InvitationJoinActivity extends BaseActivity {

    @BindView(R.id.ij_rl_name)
    TextView ijRlName;
    @BindView(R.id.ij_iv_return)
    ImageView ijIvReturn;
    @BindView(R.id.ij_rl_title)
    RelativeLayout ijRlTitle;
    @BindView(R.id.ij_img)
    ImageView ijImg;
    @BindView(R.id.add_book_prompt)
    TextView addBookPrompt;
    @BindView(R.id.ij_ll)
    LinearLayout ijLl;
    /**
     * 0 when the extra is absent; then an error toast shows and no code is drawn.
     */
    private long timestamp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invitation_join);
        ButterKnife.bind(this);
        timestamp = getIntent().getLongExtra("timestamp", 0);
        if (timestamp == 0) {
            showToast("二维码异常");
        } else {
            // The encoded text is the literal prefix with the timestamp's decimal digits appended.
            ijImg.setImageBitmap(createQrCode("bo$ok55k@eepi%n15g*vj564dns#dvbb@1241v%4815&" + timestamp));
        }
    }

    @OnClick(R.id.ij_iv_return)
    public void onViewClicked() {
        SoundManager.getInstance(this).play(R.raw.buling);
        finish();
    }

    /**
     * Encodes the text as a 150x150 QR bit matrix and renders it to a bitmap. A WriterException is
     * logged and null returned. An IllegalArgumentException also yields null, so the ImageView
     * receives null and shows nothing.
     */
    private Bitmap createQrCode(String url) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            /* 参数1：二维码内容；参数2：条形码格式；参数3：二维码宽度；参数4：二维码高度 */
            BitMatrix encode = writer.encode(url, BarcodeFormat.QR_CODE, 150, 150);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(encode);
        } catch (WriterException writerException) {
            writerException.printStackTrace();
        } catch (IllegalArgumentException ex) {
            return null;
        }
        return bitmap;
    }
}
