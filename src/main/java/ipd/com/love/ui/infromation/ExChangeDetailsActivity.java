/*
 * Detail screen that fills a horizontal strip with six banner images above a comment list, and
 * links to the comment, comment-detail, share and edit screens. The TAR_FROM extra selects the
 * mode: when it equals "CollectInfromation", the bottom action bar is hidden and the top-right
 * edit icon is shown. Only in that mode does the edit click open PublishInfromationActivity_.
 */
package ipd.com.love.ui.infromation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.global.LoveApplication;
import ipd.com.love.ui.adapter.CommentAdapter;
import ipd.com.love.view.ListViewBelowScrollView;
import ipd.com.love.view.MeLinearLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_infromation_exchange_detail)
public class ExChangeDetailsActivity extends BaseActivity {

    @ViewById
    TextView title;
    @ViewById
    ImageView iv_right_setting;
    @ViewById
    LinearLayout ll_botton;
    @ViewById
    ListViewBelowScrollView listview_comment;
    @ViewById
    MeLinearLayout ll_pager;
    @ViewById
    TextView tv_collect, tv_like, tv_comment, tv_share;
    /**
     * Key that callers use for the source-screen extra read in initView.
     */
    public static final String TAR_FROM = "fromActivity";

    @AfterViews
    public void init() {
        title.setText("详情");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        String fromActivity = getIntent().getStringExtra(TAR_FROM);
        if ("CollectInfromation".equals(fromActivity)) {
            ll_botton.setVisibility(View.GONE);
            iv_right_setting.setVisibility(View.VISIBLE);
            iv_right_setting.setBackgroundResource(R.drawable.hsedit);
        }
    }

    @Click(R.id.iv_right_setting)
    public void edit(View view) {
        // The visibility check limits editing to the collect mode set in initView, because the
        // click binding exists in every mode.
        if (iv_right_setting.getVisibility() == View.VISIBLE) {
            intent = new Intent(this, PublishInfromationActivity_.class);
            startActivity(intent);
        }
    }

    private void initListener() {
        // Every comment row opens the same detail screen; no position or id is passed.
        listview_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(ExChangeDetailsActivity.this, CommentDetailsActivity_.class);
                startActivity(intent);
            }
        });
    }

    @Click(R.id.share)
    public void share(View view) {
        ((LoveApplication) getApplication()).showShare();
    }

    private void initData() {
        for (int i = 0; i < 6; i++) {
            ImageView image = new ImageView(this);
            // Each image is two thirds of the screen width; on a 1080-pixel-wide screen, for
            // example, each is 720 pixels wide.
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LoveApplication.mScreenWidth * 2 / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            image.setBackgroundResource(R.drawable.banner11);
            image.setLayoutParams(para);
            image.setLeft(20);
            ll_pager.addView(image);
        }

        ArrayList<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        listview_comment.setAdapter(new CommentAdapter(this, list));
    }

    @Click(R.id.tv_comment)
    public void comment(View view) {
        // Opens the comment screen in new-comment mode, the same way CommentDetailsActivity does.
        intent = new Intent(this, CommentActivity_.class);
        intent.putExtra("type", "comment");
        startActivity(intent);//评论
    }


}
