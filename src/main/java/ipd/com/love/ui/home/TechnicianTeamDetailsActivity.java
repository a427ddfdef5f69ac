/*
 * Shows a technician team detail screen with a two-image banner that moves on every three seconds,
 * a row of dots marking the current page, a call button and a collect toggle. A Handler drives the
 * banner by posting itself again after each step, and onDestroy clears its pending messages so the
 * loop stops with the screen. A page-change listener keeps the dots in step with every page
 * change, whether it comes from the Handler or from a swipe.
 */
package ipd.com.love.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.BannerAdapter;
import ipd.com.love.utils.CircleUtils;
import ipd.com.love.utils.ToastUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 技工团队详情界面
 */

@EActivity(R.layout.activity_technician_team_details)
public class TechnicianTeamDetailsActivity extends BaseActivity{

    @ViewById TextView title;
    @ViewById LinearLayout home_vp_yuandian_ll;
    @ViewById ViewPager vp_banner;

    ArrayList<View> vpCircleList;
    ArrayList<Integer> bannerList = new ArrayList<>();
    /**
     * Collect state, 0 or 1, kept only in memory; collectin flips it and shows a toast.
     */
    int interest_collection = 0; 

    /**
     * Page index the Handler last moved to; it counts only the Handler's own steps and is not
     * updated when the user swipes.
     */
    private int vp_item = 0;//循环的条目


    /**
     * 循环播放的handler处理
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.what is not read, so the first message (what 1) and the ones posted later (what
            // 0) act the same. With two banners the index goes 0, 1, 0, 1.
            if (vp_item < bannerList.size() - 1) {
                vp_item += 1;
            } else {
                vp_item = 0;
            }
            vp_banner.setCurrentItem(vp_item);//设置当前位置
            mhandler.sendEmptyMessageDelayed(0, 3000);//每三秒发送一次消息达到循环轮播的效果
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止轮播，不再持有已关闭的页面
        mhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Page whose dot is red at the moment; it starts at 0 to match the pager's first page.
     */
    private int previousItem = 0;

    /**
     * 数据初始化
     */
    @AfterViews
    public void init(){
        title.setText("技工团队");

        initData();
        initListener();
    }

    /**
     * 数据加载
     */
    private void initData() {
        bannerList.add(R.drawable.bg);
        bannerList.add(R.drawable.banner11);
        vp_banner.setAdapter(new BannerAdapter(this, bannerList));
        // The adapter and the dots both come from bannerList, and onPageSelected indexes
        // vpCircleList by page position. The first tick is posted only after the pager and
        // listener are set.
        vpCircleList = CircleUtils.addCircle(this, home_vp_yuandian_ll, bannerList);
        vp_banner.setOnPageChangeListener(new OnPageChangeListenerClass());
        mhandler.sendEmptyMessageDelayed(1, 3000);
    }

    private void initListener() {
    }

    /**
     * 手机电话按钮事件监听
     */
    @Click(R.id.tv_phone)
    public void phone(View view){
        // ACTION_CALL dials the fixed number at once, which needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * 收藏事件监听
     * @param view
     */
    @Click(R.id.collectin)
    public void collectin(View view){
        if (interest_collection == 0){
            //收藏
            ToastUtils.show(this,"收藏成功");
            interest_collection = 1;
        }else{
            //取消收藏
            ToastUtils.show(this,"取消收藏");
            interest_collection = 0;
        }
    }

    private class OnPageChangeListenerClass implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

            // state[0代表空闲状态，1代表拖动，2代表滑向目标页面]

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position当前页面的位置，positionOffset代表当前页面滑动的偏移百分比（0~1）
        }

        @Override
        public void onPageSelected(int position) {
            // 将原来被选中的的圆点换成普通的圆点
            vpCircleList.get(previousItem).setBackgroundResource(R.drawable.shape_banner_gray);
            // 将被选中的的圆点换成被选中的圆点
            vpCircleList.get(position).setBackgroundResource(R.drawable.shape_banner_red);
            previousItem = position; // 将当前被选中的的position替代原来位置
        }
    }
}
