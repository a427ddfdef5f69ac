/*
 * Builds the product-publishing form. After the views are bound, one styled checkbox is added to
 * the label group for each entry of labelArray, and clicks on the type, area, nature and image
 * rows open pickers that write their results back into the form. Images go through a fixed chain:
 * the sheet dialog starts the camera or the gallery, onActivityResult passes the file path to
 * CropPhotoActivity_, and the cropped path comes back as IMAGE_COMPLETE. The shared clickImage
 * field remembers which image view started that chain, so the result either adds a new thumbnail
 * or replaces an existing one. Publishing shows a confirmation popup whose confirm handler
 * collects the checked labels by index.
 */
package ipd.com.love.ui.home.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;
import com.jumpbox.jumpboxlibrary.utils.MyBitmapUtils;
import com.jumpbox.jumpboxlibrary.wheelview.PopupUtils;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.CropPhotoActivity_;
import ipd.com.love.utils.MySelfSheetDialog;
import ipd.com.love.utils.PopupUtil;
import ipd.com.love.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home_publsh_product)
public class PublishProduct extends BaseActivity {

    @ViewById
    LinearLayout ll_parent;
    @ViewById
    TextView title;
    @ViewById
    RadioGroup vg_select_label;
    @ViewById
    EditText et_contact, et_phone, et_describe, ed_price, ed_name;
    @ViewById
    TextView show_type, show_area, show_nature;
    @ViewById
    ImageView addImage;
    @ViewById
    LinearLayout ll_image;

    private List<String> labelList = new ArrayList<>();
    /**
     * Entry i is the text for the i-th checkbox in vg_select_label, and publish maps checked boxes
     * back to text by that index, so this order must match the order in which initLabel adds them.
     */
    public static final String labelArray[] = new String[]{"全新产品", "正品保障", "库存尾货", "二手低价", "正品保障", "包送货", "包安装"};


    @AfterViews
    public void init() {
        title.setText("发布产品");
        initLabel();
        initListener();
    }

    private void initListener() {
    }


    /**
     * Each box gets a transparent button drawable, so only the selector background shows the
     * checked state, and its listener turns the text white when checked and back to the normal
     * color when unchecked.
     */
    private void initLabel() {
        for (int i = 0; i < labelArray.length; i++) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_task_screen));
            checkBox.setTextSize(14);
            checkBox.setText(labelArray[i]);
            checkBox.setPadding(20, 2, 20, 2);
            checkBox.setTextColor(getResources().getColor(R.color.screnn_text_color));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkBox.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        checkBox.setTextColor(getResources().getColor(R.color.screnn_text_color));
                    }
                }
            });
            vg_select_label.addView(checkBox);
        }
    }


    @Click(R.id.ll_publish)
    public void publish(View view) {
        // Labels are collected only in onSure, when the popup is confirmed; cancelling leaves
        // labelList as it was.
        PopupUtil.publishSuccess(this, ll_parent, "您已提交产品", "带平台审核后发布，请及时关注", "我知道了", new PopupUtil.onSuccessClick() {
            @Override
            public void onSure() {
                // 收集已选中的标签
                int childCount = vg_select_label.getChildCount();
                // Clearing first stops repeated confirms from stacking labels: two confirms with
                // the same two boxes checked still give a list of two.
                if (labelList.size() != 0) {
                    labelList.clear();
                }
                // Casting each child and indexing labelArray by i assumes the group holds only the
                // boxes from initLabel, in order; with boxes 0 and 2 checked, the list becomes
                // labelArray[0] and labelArray[2].
                for (int i = 0; i < childCount; i++) {
                    CheckBox cb = (CheckBox) vg_select_label.getChildAt(i);
                    if (cb.isChecked()) {
                        labelList.add(labelArray[i]);
                    }
                }
                ToastUtils.show(getApplicationContext(), labelList.toString());
            }

            @Override
            public void onCancel() {
            }
        });

    }

    String[] workArray = new String[]{"供应", "需求"};

    @Click(R.id.rl_nature)
    public void selectNature(View view) {
        PopupUtils.showView(this, workArray, new PopupUtils.OnFinishListener() {
            @Override
            public void onFinish(String country, String city, String ccity) {

            }

            @Override
            public void onFinish(WheelView view) {
                show_nature.setText(workArray[view.getCurrentItem()]);
            }
        });
    }

    /*****************************加载图片********************************/
    private ImageView clickImage;

    @Click(R.id.addImage)
    public void addImage(View view) {
        // Recording the add button as the source makes the later IMAGE_COMPLETE result add a new
        // thumbnail rather than replace one.
        clickImage = (ImageView) view;
        showImageSelect();
    }

    /**
     * Set when the camera option is chosen and read back in the PHOTOTAKE result, so it must keep
     * its value between starting the camera and getting the result.
     */
    private String photoSaveName;
    public static final int PHOTOZOOM = 0; // 相册
    public static final int PHOTOTAKE = 1; // 拍照
    public static final int IMAGE_COMPLETE = 2; // 结果
    public static final int CROPREQCODE = 3; // 裁减
    private String photoSavePath = Environment.getExternalStorageDirectory() + "/";

    private void showImageSelect() {
        new MySelfSheetDialog(PublishProduct.this).builder()
                .addSheetItem("拍照", MySelfSheetDialog.SheetItemColor.Black, new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT has the camera app save the full image at this file, which
                        // is why the PHOTOTAKE case rebuilds the path from photoSavePath and
                        // photoSaveName instead of reading the returned intent.
                        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
                        //指定照片保存路径
                        openCameraIntent.putExtra("orientation", 0);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(openCameraIntent, PHOTOTAKE);
                    }
                })
                .addSheetItem("从相册选取", MySelfSheetDialog.SheetItemColor.Black, new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, PHOTOZOOM);
                    }
                })
                .show();
    }

    @Click(R.id.rl_type)
    public void selectType(View view) {
        // Request code 100 pairs with the result code 101 that SelectProductType sets when an item
        // is picked.
        intent = new Intent(this, SelectProductType_.class);
        startActivityForResult(intent, 100);
    }

    @Click(R.id.rl_area)
    public void selectArea(View view) {
        PopupUtils.showView(this, GlobalParams.AREA_ARRAY, new PopupUtils.OnFinishListener() {
            @Override
            public void onFinish(String country, String city, String ccity) {

            }

            @Override
            public void onFinish(WheelView view) {
                show_area.setText(GlobalParams.AREA_ARRAY[view.getCurrentItem()]);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes before the RESULT_OK gate because SelectProductType answers with 101,
        // not RESULT_OK, so the type result would otherwise be dropped; after setting the text,
        // the method returns at the next check.
        if (requestCode == 100 && resultCode == 101) {
            show_type.setText(data.getStringExtra("type"));
        }
        if (resultCode != RESULT_OK)
            return;

        String path = null;
        Intent cropIntent;

        switch (requestCode) {
            case PHOTOZOOM:
                if (data != null) {
                    // The gallery returns a Uri, which is resolved to a file path so the crop
                    // screen gets the same kind of input as in the camera case.
                    path = BitmapUtils.getInstance().getPath(this, data.getData());
                    cropIntent = new Intent(PublishProduct.this, CropPhotoActivity_.class);
                    cropIntent.putExtra("path", path);
                    startActivityForResult(cropIntent, IMAGE_COMPLETE);
                }
                break;
            case PHOTOTAKE:
                path = photoSavePath + photoSaveName;
                cropIntent = new Intent(PublishProduct.this, CropPhotoActivity_.class);
                cropIntent.putExtra("path", path);
                startActivityForResult(cropIntent, IMAGE_COMPLETE);
                break;

            case IMAGE_COMPLETE:
                String temppath = data.getStringExtra("path");
                Bitmap picBitmap = MyBitmapUtils.getimage(this, temppath);
                // A reference comparison picks the target: the add button means a new thumbnail,
                // and any other view is a thumbnail from addView whose bitmap is replaced.
                if (clickImage == addImage) {
                    addView(picBitmap);
                } else {
                    clickImage.setImageBitmap(picBitmap);
                }
                break;
            case CROPREQCODE:
                break;
        }
    }

    /**
     * Each thumbnail's listener sets clickImage to that thumbnail before opening the sheet, so
     * picking again replaces this image.
     */
    private void addView(Bitmap bitmap) {
        final ImageView image = new ImageView(this);
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(120, 120);
        image.setLayoutParams(pa);
        image.setLeft(10);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImage = image;
                showImageSelect();
            }
        });
        ll_image.addView(image);
        // Once ll_image has five or more children the add button is hidden, so no more thumbnails
        // can be added, though existing ones can still be replaced.
        if (ll_image.getChildCount() > 4) {
            addImage.setVisibility(View.GONE);
        }
    }

}
