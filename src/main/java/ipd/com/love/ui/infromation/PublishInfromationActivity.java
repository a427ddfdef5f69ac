/*
 * Lets the user compose an information post (type, title, description and images) and checks it
 * before closing; publish only validates fields, shows a toast and finishes. The type comes from a
 * wheel popup over typrArray, and the chosen index also swaps the hints of both text fields.
 * Images go from a sheet dialog to the camera or the gallery, then to CropPhotoActivity_, and come
 * back through onActivityResult. There the result either adds a new thumbnail or replaces the one
 * tapped. The shared field clickImage records which image view started that flow.
 */
package ipd.com.love.ui.infromation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;
import com.jumpbox.jumpboxlibrary.utils.MyBitmapUtils;
import com.jumpbox.jumpboxlibrary.wheelview.PopupUtils;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.CropPhotoActivity_;
import ipd.com.love.ui.listener.TextLengthListener;
import ipd.com.love.utils.MySelfSheetDialog;
import ipd.com.love.utils.ToastUtils;

import java.io.File;

import kankan.wheel.widget.WheelView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_publish_infromation)
public class PublishInfromationActivity extends BaseActivity {
	@ViewById
	TextView title;
	@ViewById
	TextView show_type;
	@ViewById
	EditText ed_name;
	@ViewById
	EditText et_describe;
	@ViewById
	LinearLayout ll_parent;
	@ViewById
	LinearLayout ll_image;
	@ViewById
	ImageView addImage;
	/**
	 * Index order matters: selectType maps wheel positions 0 to 3 to these labels and uses the
	 * same index to fill show_type.
	 */
	private String[] typrArray = { "求职信息", "招聘信息", "社群广场", "行业新闻" };
	/**
	 * Passed to TextLengthListener as the length limit for the title field ed_name.
	 */
	private static final int MAXLENGTH = 12;
	// 文件保存路径
	private String photoSavePath = Environment.getExternalStorageDirectory()
			+ "/";// 设置一下，拍照完成后，照片的存储路径
	// 保存照片名称
	private String photoSaveName;
	/**
	 * These request codes are the cases of the switch in onActivityResult, so their values must
	 * stay distinct.
	 */
	public static final int PHOTOZOOM = 0; // 表示相册选择照片
	public static final int PHOTOTAKE = 1; // 表示拍照添加图片
	public static final int IMAGE_COMPLETE = 2; // 裁剪完成返回
	public static final int CROPREQCODE = 3; // 裁剪表示的
	public static final int MAXIMAGE = 5; // 最多图片数
	/**
	 * Set before each picker opens and compared by identity with addImage when the crop returns;
	 * null until addImage or a thumbnail is tapped.
	 */
	private ImageView clickImage;

	@AfterViews
	public void init() {
		title.setText("发布资讯");
		initData();
		initListener();
	}

	private void initData() {

	}

	private void initListener() {
		ed_name.addTextChangedListener(new TextLengthListener(this, ed_name,
				MAXLENGTH));
	}

	/**
	 * 发布信息
	 * 
	 * @param view
	 */
	@Click(R.id.publish)
	public void publish(View view) {
		// Checks run in the order type, title, content, and only the first empty one is reported;
		// with all three blank, only the type prompt shows. Trimming makes whitespace-only input
		// count as empty.
		String type = show_type.getText().toString().trim();
		String title = ed_name.getText().toString().trim();
		String content = et_describe.getText().toString().trim();
		if (TextUtils.isEmpty(type)) {
			ToastUtils.show(this, "请选择类型");
		} else if (TextUtils.isEmpty(title)) {
			ToastUtils.show(this, "请输入标题");
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入内容");
		} else {
			// The success path only shows a toast and closes; nothing is sent or stored here.
			ToastUtils.show(this, "资讯发布成功！");
			finish();
		}
	}

	/**
	 * 选择类型
	 * 
	 * @param view
	 */
	@Click(R.id.layout_type)
	public void selectType(View view) {
		PopupUtils.showView(this, typrArray, new PopupUtils.OnFinishListener() {
			@Override
			public void onFinish(WheelView wheel) {
				// Each branch replaces both hints so they fit the chosen category.
				int index = wheel.getCurrentItem();
				if (index == 0) {
					ed_name.setHint("填写求职岗位、地点及行业经验");
					et_describe
							.setHint("详细描述你的个人简历信息及求职意向，可提高应聘效率。包括你的姓名、联系方式、年龄、学历、专业、培训深造、工作经历、求职意向、薪资要求等...");
				} else if (index == 1) {
					ed_name.setHint("填写发布岗位、地点及经验要求");
					et_describe
							.setHint("详细描述招聘的单位信息及岗位信息可提高招聘效率。包括单位名称、公司简介、职务要求、薪资待遇、公司福利、联系人、联系方式等...");
				} else if (index == 2) {
					ed_name.setHint("请填写帖子主题，吸引更多关注");
					et_describe
							.setHint("建筑智能化从业者的社交平台，管理员（爱用工的小萌主）感谢你发帖、关注微信公众号送红包");
				} else if (index == 3) {
					ed_name.setHint("请填写帖子主题，吸引更多关注");
					et_describe
							.setHint("建筑智能化行业的信息共享平台，管理员（爱用工的小萌主）感谢你发帖、关注微信公众号送红包");
				}
				show_type.setText(typrArray[index]);
			}

			// Empty; the type choice is handled entirely by the WheelView callback above.
			@Override
			public void onFinish(String country, String city, String ccity) {
			}
		});
	}

	/**
	 * 选择照片
	 * 
	 * @param view
	 */
	@Click(R.id.addImage)
	public void addImage(View view) {
		// Marks the add button as the origin, so the crop result adds a new thumbnail instead of
		// replacing one.
		clickImage = (ImageView) view;
		showImageSelect();
	}

	/**
	 * 弹出选择框
	 */
	private void showImageSelect() {
		new MySelfSheetDialog(this)
				.builder()
				.addSheetItem("拍照", MySelfSheetDialog.SheetItemColor.Black,
						new MySelfSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// Kept in a field because the PHOTOTAKE branch of onActivityResult
								// rebuilds the file path from photoSavePath + photoSaveName; a
								// millisecond count of 123 gives 123.png.
								photoSaveName = String
										.valueOf(System.currentTimeMillis())
										+ ".png";// 用时间作为文件名，确保唯一性
								Intent openCameraIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								Uri imageUri = Uri.fromFile(new File(
										photoSavePath, photoSaveName));
								openCameraIntent.putExtra("orientation", 0);
								// EXTRA_OUTPUT makes the camera write the full image to that file,
								// which is why the PHOTOTAKE branch reads no extras from the
								// result intent.
								openCameraIntent.putExtra(
										MediaStore.EXTRA_OUTPUT, imageUri);
								startActivityForResult(openCameraIntent,
										PHOTOTAKE);
							}
						})
				.addSheetItem("从相册选取", MySelfSheetDialog.SheetItemColor.Black,
						new MySelfSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent openAlbumIntent = new Intent(
										Intent.ACTION_GET_CONTENT);
								openAlbumIntent.setType("image/*");
								startActivityForResult(openAlbumIntent,
										PHOTOZOOM);
							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked apart from the RESULT_OK switch: a result with request code 100 and result code
		// 101 copies its "type" extra into show_type.
		if(requestCode==100&&resultCode==101){
			show_type.setText(data.getStringExtra("type"));
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTOZOOM:// 相册选
				if (data != null) {
					Uri uri = data.getData();
					// The gallery returns a Uri; BitmapUtils turns it into a file path, because
					// the crop screen takes a "path" extra.
					String path = BitmapUtils.getInstance().getPath(this, uri);
					// 将文件进行裁剪
					Intent intent = new Intent(this,
							CropPhotoActivity_.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, IMAGE_COMPLETE);
				}
				break;
			case PHOTOTAKE: // 拍照
				String path = photoSavePath + photoSaveName;// 照片路径
				Intent intent = new Intent(this,
						CropPhotoActivity_.class);
				intent.putExtra("path", path);
				startActivityForResult(intent, IMAGE_COMPLETE);
				break;
			case IMAGE_COMPLETE: // 裁剪完成返回
				// The crop screen sends back the cropped file's path in "path", and getimage loads
				// it at reduced size.
				String temppath = data.getStringExtra("path");
				Bitmap picBitmap = MyBitmapUtils.getimage(this, temppath);// 压缩一下，否则容易出错；
				// An identity match with addImage means a new thumbnail is appended; any other
				// view is a tapped thumbnail whose bitmap is replaced in place.
				if (clickImage == addImage) {
					addView(picBitmap);
				} else {
					clickImage.setImageBitmap(picBitmap);
				}
				break;
			}
		}
	}

	private void addView(Bitmap bitmap) {
		final ImageView image = new ImageView(this);
		// Thumbnails are fixed at 120 by 120 in raw pixels, not dp.
		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(120,120);
		image.setLayoutParams(pa);
		image.setLeft(10);
		image.setImageBitmap(bitmap);
		// Tapping a thumbnail makes it clickImage, so the next crop result replaces that image.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickImage = image;
				showImageSelect();
			}
		});
		ll_image.addView(image);
		// Once ll_image holds more than four children, addImage is hidden and no more thumbnails
		// can be added, though existing ones can still be replaced.
		if(ll_image.getChildCount() > 4){
			addImage.setVisibility(View.GONE);
		}
	}
}
