/*
 * Shows a task detail screen with an auto-cycling image banner and buttons to call, bookmark and
 * mark interest. initData fills bannerList with four drawables, builds the pager and its indicator
 * dots from that list, and starts mhandler, which moves the pager on every 3000 ms until onDestroy
 * clears its queue. The page-change listener keeps one dot red for the current page, whether the
 * timer or a swipe changed it. Tapping the interest button either opens a write dialog followed by
 * a success popup, or, once interest is set, resets the icon directly.
 */
package ipd.com.love.ui.project.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.BannerAdapter;
import ipd.com.love.utils.CircleUtils;
import ipd.com.love.utils.DialogUtils;
import ipd.com.love.utils.PopupUtil;
import ipd.com.love.utils.ToastUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *  任务详情
 */

@EActivity(R.layout.activity_task_details)
public class TaskDetailsActivity extends BaseActivity {
    @ViewById
    TextView title;
    @ViewById
    ViewPager vp_banner;
    @ViewById
    LinearLayout home_vp_yuandian_ll;

    /**
     * Indicator dots made by CircleUtils from bannerList; looked up by page position, so it needs
     * as many entries as there are pages.
     */
    ArrayList<View> vpCircleList;

    ArrayList<Integer> bannerList = new ArrayList<>();

    @ViewById
    TextView cb_comment;

    @ViewById
    RelativeLayout ll_parent;

    /**
     * 0 while the interest icon is plain, 1 after the success popup is confirmed.
     */
    int  interest_switch= 0;
    /**
     * Bookmark toggle; it only picks which toast to show.
     */
    int  interest_collection= 0;

    @AfterViews
    public void init() {
        initData();
        initListener();
    }

    public void initData() {
        title.setText("任务详情");

        // Four pages here, so the timer's counter runs 1, 2, 3, 0 and so on.
        bannerList.add(R.drawable.shape_home_vp1);
        bannerList.add(R.drawable.bg);
        bannerList.add(R.drawable.banner11);
        bannerList.add(R.drawable.bg);
        vp_banner.setAdapter(new BannerAdapter(this,bannerList));
        vpCircleList = CircleUtils.addCircle(TaskDetailsActivity.this,home_vp_yuandian_ll,bannerList);
        vp_banner.setOnPageChangeListener(new OnPageChangeListenerClass());

        // handleMessage does not read msg.what, so this first message with 1 acts like the later
        // ones posted with 0.
        mhandler.sendEmptyMessageDelayed(1, 3000);

    }


    /**
     * Position the timer set last; swipes leave it unchanged, so after a swipe the next tick goes
     * on from the timer's count.
     */
    private int vp_item = 0;

    /**
     * Each message moves the pager on by one page and posts the next message 3000 ms later. The
     * counter goes back to 0 after the last page, bannerList.size() - 1.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (vp_item < bannerList.size() - 1) {
                vp_item++;
            } else {
                vp_item = 0;
            }
            vp_banner.setCurrentItem(vp_item);
            mhandler.sendEmptyMessageDelayed(0, 3000);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the cycle, so the closed screen is no longer driven or held.
        mhandler.removeCallbacksAndMessages(null);
    }




    /**
     * Page whose dot was last made red; starts at 0, the pager's first page.
     */
    private int previousItem = 0;
    private class OnPageChangeListenerClass implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Old dot goes grey before the new one goes red, so when the page does not change its
            // dot stays red.
            vpCircleList.get(previousItem).setBackgroundResource(R.drawable.shape_banner_gray);
            vpCircleList.get(position).setBackgroundResource(R.drawable.shape_banner_red);
            previousItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private void initListener() {

    }





    @Click(R.id.interest_img1)
    public void interest_img1(View view) {
        if (interest_switch==0){
            goodDialog();
        }else {
            Drawable nav_up = getResources().getDrawable(R.drawable.collect);
            // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
            // them.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            cb_comment.setCompoundDrawables(null, nav_up, null, null);
            interest_switch = 0;
        }

    }

    @Click(R.id.phone)
    public void phone(View view) {

        // ACTION_CALL places the call directly rather than opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent intent =new Intent(Intent.ACTION_CALL , Uri.parse("tel:4000000000"));
        startActivity(intent);

    }
    @Click(R.id.collectin)
    public void collectin(View view) {
        // Flag and toast only; no other state changes here.
        if (interest_collection==0){
            ToastUtils.show(TaskDetailsActivity.this,"已收藏");
            interest_collection = 1;
        }else {
            ToastUtils.show(TaskDetailsActivity.this,"取消收藏");
            interest_collection = 0;
        }

    }
    /**
     * 弹出对话框
     */
    private void goodDialog() {
        // Commit in the write dialog opens the success popup anchored on ll_parent; the typed text
        // comes in as content.
        DialogUtils.showViewAtCenter(TaskDetailsActivity.this, DialogUtils.getWriteDialog(TaskDetailsActivity.this, "填写才能优势", "发布", "取消", new DialogUtils.onDialogCommitClickListener() {
            @Override
            public void onClick(final Dialog dialog, String content) {
                PopupUtil.publishSuccess(TaskDetailsActivity.this, ll_parent, "您的项目已提交", "请在我的发布及消息中关注项目动态", "我知道了", new PopupUtil.onSuccessClick() {
                    @Override
                    public void onSure() {
                        // Confirming sets the selected icon and interest_switch 1, so the next tap
                        // resets rather than reopening the dialog.
                        Drawable nav_up = getResources().getDrawable(R.drawable.collect_select);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        cb_comment.setCompoundDrawables(null, nav_up, null, null);
                        interest_switch = 1;

                    }

                    @Override
                    public void onCancel() {
                        // Dismissing puts back the plain icon and keeps interest_switch at 0.
                        Drawable nav_up = getResources().getDrawable(R.drawable.collect);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        cb_comment.setCompoundDrawables(null, nav_up, null, null);
                        interest_switch = 0;

                    }
                });

            }
        }), getWindow(),ll_parent);


    }

}
