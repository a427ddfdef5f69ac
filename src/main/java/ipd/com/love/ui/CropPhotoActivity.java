/*
 * Crops an image to a centred square for the user to confirm. The image path arrives in the "path"
 * extra and is decoded once after the views are bound. sure cuts the largest centred square,
 * writes it as a quality-90 JPEG to a new cache file, and returns that file's absolute path in
 * "path" with RESULT_OK. Cancel finishes without setting a result.
 */
package ipd.com.love.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.utils.MyBitmapUtils;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName CropPhotoActivity
 * Function: 裁剪图片，显示传入的"path"图片，确定后把中间的正方形存成新文件，以"path"返回
 */
@EActivity(R.layout.activity_crop_photo)
public class CropPhotoActivity extends BaseActivity {

    @ViewById
    TextView title;
    @ViewById
    ImageView cropimage;

    private Bitmap bitmap;

    @AfterViews
    public void init() {
        initData();
    }

    public void initData() {
        title.setText("裁剪图片");
        bitmap = MyBitmapUtils.getimage(this, getIntent().getStringExtra("path"));
        // When decoding fails the screen closes at once, so sure never runs with a null bitmap.
        if (bitmap == null) {
            ToastUtils.show(this, "图片读取失败");
            finish();
            return;
        }
        cropimage.setImageBitmap(bitmap);
    }

    @Click(R.id.tv_sure)
    public void sure(View view) {
        // Example: an 800x600 image gives side 600, x offset (800-600)/2 = 100 and y offset 0,
        // keeping the middle 600x600.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // The millisecond timestamp gives each crop its own file name, so an earlier result is not
        // overwritten.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // On a write failure the screen stays open and sends no result, so the user can retry
            // or cancel.
            ToastUtils.show(this, "图片保存失败");
            return;
        }
        intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Click(R.id.tv_cancel)
    public void cancel(View view) {
        finish();
    }
}
