/*
 * Collects the details of a quick-repair task: text inputs, a region from a city picker, a start
 * and an end date from wheel popups, a problem type picked in another activity, and up to five
 * photos. The start picker saves its year, month and day in fields, and the end picker checks
 * against them, so the start must be picked first. Photos take the same route as elsewhere: a
 * camera or gallery sheet, then the crop activity, then onActivityResult places the bitmap by
 * img_cord and img_number. Submitting only shows a success popup whose confirm button finishes the
 * activity, and no input value is read here.
 */
package ipd.com.love.ui.project.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import ipd.com.love.bean.CityBean;
import ipd.com.love.ui.CropPhotoActivity_;
import ipd.com.love.utils.CityUtil3s;
import ipd.com.love.utils.MySelfSheetDialog;
import ipd.com.love.utils.PopupUtil;
import ipd.com.love.utils.ToastUtils;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_issus_task)
public class IssusTaskActivity extends BaseActivity{

    /**
     * Passed to PopupUtil.publishSuccess as the parent view of the success popup.
     */
    @ViewById
    LinearLayout ll_parent;
    @ViewById
    TextView title;
    @ViewById
    EditText task_describe,task_man,task_phone;
    @ViewById
    TextView tv_task_type,tv_task_time_start,tv_task_time_stop;
    @ViewById
    TextView tv_task_city,task_name;
    @ViewById
    ImageView issus_task_img1,issus_task_img2,issus_task_img3,issus_task_img4,issus_task_img5;

    @ViewById
    EditText details_address,task_money;
    /**
     * Set on each camera launch and read again when PHOTOTAKE returns, so crop gets the same file
     * the camera wrote.
     */
    private String photoSaveName; // 图片名
    private String photoSavePath = Environment.getExternalStorageDirectory() + "/"; // 保存的确切位置
    /**
     * Request codes for the photo flow. They are matched in onActivityResult and must stay
     * distinct from each other.
     */
    public static final int PHOTOZOOM = 0; // 相册/拍照
    public static final int PHOTOTAKE = 1; // 照相
    public static final int IMAGE_COMPLETE = 2; // 修剪
    public static final int CROPREQCODE = 3;
    /**
     * Next slot (1 to 5) that an appended photo fills. It grows after each append up to img4.
     */
    private int img_number = 1;
    private int img_cord = 0;//  0 证明未选择好图片位置

    @AfterViews
    public void init(){
        initData();
        initListener();
    }
    public void initData(){
        title.setText("发布快修");

    }
    private void initListener() {

    }
    /*
            发布任务选择地点
     */
    @Click(R.id.ll_task_address)
    public void mineAddress(View view){
        // The picked names are joined with commas, for example "A,B,C" for province A, city B and
        // county C.
        CityUtil3s.getInstance().showSelectDialog(this, new CityUtil3s.onSelectCityFinishListener() {
            @Override
            public void onFinish(CityBean province, CityBean city, CityBean county) {
                tv_task_city.setText(province.name+","+city.name+","+county.name);

            }
        });
    }
    /**
     * Start date strings from the last start pick. They stay null until a start is chosen, and
     * timeStop tests startYear for that. They are parsed with Integer.parseInt, so the picker must
     * give plain digits.
     */
    String startYear,startMonth,startDay;
    @Click(R.id.ll_task_time_start)
    public void timeStart(View view){
        // Also stores the chosen parts, which the end picker uses for its comparison.
        PopupUtils.showPopwindow(this, PopupUtils.getDataPick2(this, new PopupUtils.onSelectFinishListener() {
            @Override
            public void onSelectFinish(String year, String month, String day) {
                tv_task_time_start.setText(year + "年" + month + "月"+ day + "日");
                startYear =  year;
                startMonth = month;
                startDay = day;
            }

            @Override
            public void onSelectFinish(String startDate, String startTime, String endDate, String endTime) {

            }
        }));
    }
    @Click(R.id.ll_task_time_stop)
    public void timeStop(View view){
        // The end date is checked only when it is picked. Changing the start afterwards neither
        // clears nor rechecks an end date already shown.
        PopupUtils.showPopwindow(this, PopupUtils.getDataPick2(this, new PopupUtils.onSelectFinishListener() {
            @Override
            public void onSelectFinish(String year, String month, String day) {
                // A start date must be picked first. The check compares year, then month
                // within the same year, then day within the same month, and an equal date is
                // accepted. Example: start month 5 day 10 with end month 5 day 9 in the same year
                // is refused, while month 6 day 1 is taken.
                if (startYear == null) {
                    ToastUtils.show(IssusTaskActivity.this, "请先选择开始时间");
                    return;
                }
                boolean sameYear = Integer.parseInt(startYear)==Integer.parseInt(year);
                boolean sameMonth = sameYear && Integer.parseInt(startMonth)==Integer.parseInt(month);
                if(Integer.parseInt(startYear)>Integer.parseInt(year)){
                    ToastUtils.show(IssusTaskActivity.this,"截止时间不能小于开始时间");
                }else if(sameYear && Integer.parseInt(startMonth)>Integer.parseInt(month)){
                    ToastUtils.show(IssusTaskActivity.this,"截止时间不能小于开始时间");
                }else if(sameMonth && Integer.parseInt(startDay)>Integer.parseInt(day)){
                    ToastUtils.show(IssusTaskActivity.this,"截止时间不能小于开始时间");
                }else{
                    tv_task_time_stop.setText(year + "年" + month + "月"+ day + "日");
                }
            }

            @Override
            public void onSelectFinish(String startDate, String startTime, String endDate, String endTime) {

            }
        }));
    }

    /*
        选择系统问题种类
     */
    @Click(R.id.ll_task_type)
    public void project_type(View view){
        // Started without a request code, so the chosen type does not return through
        // onActivityResult here.
        intent = new Intent(this, SystemTypeActivity_.class);
        intent.putExtra("type","task");
        startActivity(intent);
    }




    /**
     * The img5 view acts as the append button: img_cord 0 sends the next crop result to the slot
     * held in img_number.
     */
    @Click(R.id.issus_task_img5)
    public void HeadImage5(View view) {
        img_cord = 0;
        addImg();
    }

    /**
     * Clicking a photo already shown sets img_cord to its slot, so the crop result replaces that
     * photo.
     */
    @Click(R.id.issus_task_img1)
    public void HeadImage1(View view) {
        img_cord = 1;
        addImg();
    }

    @Click(R.id.issus_task_img2)
    public void HeadImage2(View view) {
        img_cord = 2;
        addImg();
    }

    @Click(R.id.issus_task_img3)
    public void HeadImage3(View view) {
        img_cord = 3;
        addImg();
    }

    @Click(R.id.issus_task_img4)
    public void HeadImage4(View view) {
        img_cord = 4;
        addImg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed result skips every branch and leaves all images as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTOZOOM:
                    if (intent != null) {
                        // The gallery Uri is turned into a file path by BitmapUtils and handed to
                        // the crop activity, which replies as IMAGE_COMPLETE.
                        String path = BitmapUtils.getInstance().getPath(this, intent.getData());
                        Intent intent1 = new Intent(this, CropPhotoActivity_.class);
                        intent1.putExtra("path", path);
                        startActivityForResult(intent1, IMAGE_COMPLETE);
                    }
                    break;
                case PHOTOTAKE:
                    // The camera wrote to the EXTRA_OUTPUT file, so the path is rebuilt from the
                    // saved fields rather than read from the result.
                    String path = photoSavePath + photoSaveName;
                    Intent intent1 = new Intent(this, CropPhotoActivity_.class);
                    intent1.putExtra("path", path);
                    startActivityForResult(intent1, IMAGE_COMPLETE);
                    break;
                case IMAGE_COMPLETE:
                    // The crop activity returns the cropped file under "path", and
                    // MyBitmapUtils.getimage loads it.
                    String temppath = intent.getStringExtra("path");
                    Bitmap picBitmap = MyBitmapUtils.getimage(this, temppath);

                    // Append trace: slot 1 shows img1 and moves img_number to 2, and so on up to
                    // img4, which moves it to 5. At 5 every further append makes img5 visible and
                    // overwrites it, and the counter stays at 5.
                    if(img_cord==0){
                        if(img_number==1){
                            issus_task_img1.setVisibility(View.VISIBLE);
                            issus_task_img1.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==2){
                            issus_task_img2.setVisibility(View.VISIBLE);
                            issus_task_img2.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==3){
                            issus_task_img3.setVisibility(View.VISIBLE);
                            issus_task_img3.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==4){
                            issus_task_img4.setVisibility(View.VISIBLE);
                            issus_task_img4.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number>=5){
                            issus_task_img5.setVisibility(View.VISIBLE);
                            issus_task_img5.setImageBitmap(picBitmap);
                        }

                    }else if(img_cord==1){
                        issus_task_img1.setImageBitmap(picBitmap);
                    }else if(img_cord ==2){
                        issus_task_img2.setImageBitmap(picBitmap);
                    }else if(img_cord==3){
                        issus_task_img3.setImageBitmap(picBitmap);
                    }else if(img_cord ==4){
                        issus_task_img4.setImageBitmap(picBitmap);
                    }

            }
        }
    }


    /**
     * 添加图片
     */
    private void addImg() {

        // Shows a two-item sheet. Both items start an activity for a result that continues in
        // onActivityResult.
        new MySelfSheetDialog(this).builder()
                .addSheetItem("拍照", MySelfSheetDialog.SheetItemColor.Black, new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Uses the current time in milliseconds as the file name, so each shot
                        // gets its own file.
                        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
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
                }).show();
    }


    /**
     * Bound to the id tv_project_submit, so the task layout must contain a view with that id. It
     * shows the popup without checking the inputs.
     */
    @Click(R.id.tv_project_submit)
    public void submit(View v){
        publishSuccess();
    }

    /*
               发布成功弹出框
       */
    public void publishSuccess(){
        // onSure finishes the activity. onCancel does nothing, so the form stays open.
        PopupUtil.publishSuccess(this, ll_parent, "任务发布成功", "请实时关注发布后的任务动态", "我知道了", new PopupUtil.onSuccessClick() {
            @Override
            public void onSure() {
                IssusTaskActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
