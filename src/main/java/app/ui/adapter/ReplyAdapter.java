package app.ui.adapter;

import OooO0Oo.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO00o_2;
import OooO0Oo.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0O0_2;
import OooO0Oo.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0OO_2;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bill.jn.nm.R;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.fensazo.wangcai.activity.ImagesVIewActivity;

import java.util.List;

public class ReplyAdapter extends OooO00o_2<ReplyBean, OooO0OO_2> {


    public ReplyAdapter(List<ReplyBean> data) {
        super(data);
        // Type 2 gets the left-side layout and type 1 the right-side layout. The switch in OooOOOo
        // uses the same numbers, so the two must change together.
        o00O0O(2, R.layout.su_item_reply_left_layout);
        o00O0O(1, R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void OooOOOo(OooO0OO_2 helper, final ReplyBean item) {
        // Type 1 is labelled "我" and type 2 gets the staff name. tv_name is not set for any other
        // type.
        switch (item.getItemType()) {
            case 1:
                helper.OooOO0O(R.id.tv_name, "我");
                break;
            case 2:
                helper.OooOO0O(R.id.tv_name, item.getStaff());
                break;
        }
        helper.OooOO0O(R.id.tv_context, item.getDescribe());
        // A null or empty image list hides the image grid.
        if (item.getImg() != null && item.getImg().size() > 0) {
            helper.OooO0oo(R.id.rc_img, true);
            // The images are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(OooOo0o, 3);
            RecyclerView recyclerView = helper.OooO0o0(R.id.rc_img);
            recyclerView.setLayoutManager(gridLayoutManager);
            final OooO0O0_2<ImageBean, OooO0OO_2> imageChooseAdapter = new ImageChooseAdapter(item.getImg());
            recyclerView.setAdapter(imageChooseAdapter);
            imageChooseAdapter.OoooooO(new OooO0O0_2.OooOO0O() {
                @Override
                public void OooO00o(OooO0O0_2 baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(OooOo0o, ImagesVIewActivity.class);
                    intent.putExtra("pos", i);
                    // The click sends its position and the clicked adapter's OooOo0O() list,
                    // serialized to JSON with Gson.
                    intent.putExtra("datas", new Gson().toJson(baseQuickAdapter.OooOo0O()));
                    OooOo0o.startActivity(intent);
                }
            });
        }else {
            // The grid is hidden explicitly because a recycled row may still show it from an
            // earlier item.
            helper.OooO0oo(R.id.rc_img, false);

        }

    }
}
