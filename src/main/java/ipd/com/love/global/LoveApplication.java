/*
 * Initializes the chat UI library, push service and screen size once when the process starts.
 * Static fields let other code read the screen size and an application Context without holding a
 * reference. showShare builds and shows a one-key share panel with fixed title, text and links.
 */
package ipd.com.love.global;

import android.app.Application;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.easemob.easeui.controller.EaseUI;

/**
 * Title:LoveApplication
 * Description:
 * 全局初始化和传递数据
 */
public class LoveApplication extends Application {
	/**
	 * Static fields, so they stay zero until onCreate has run.
	 */
	public static int mScreenWidth;
	public static int mScreenHeight;
	/**
	 * Points to the Application itself, which lives as long as the process; null before onCreate.
	 */
	public static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		
		EaseUI.getInstance().init(this);
		
		//初始化推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		//获取屏幕宽高
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay();
		// Pixel size of the default display, read once at startup in the orientation it had then.
		mScreenHeight = display.getHeight();
		mScreenWidth = display.getWidth();
		
		//全局context
		context = this;
	}

	// 分享应用的方法
	public void showShare() {
		
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle("爱用工");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("爱用工测试分享");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("www.baidu.com");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(this);
	}

}
