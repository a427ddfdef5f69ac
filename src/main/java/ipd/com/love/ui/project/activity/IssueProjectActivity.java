/*
 * Collects the details of a project to publish: text inputs, up to five ticked label checkboxes, a
 * region from a city picker, a start date from a wheel popup, node and way selections returned by
 * two picker activities, and up to five photos. A photo goes from a sheet dialog (camera or
 * gallery) through the crop activity and comes back to onActivityResult, where img_cord and
 * img_number pick the ImageView that shows it. Submitting only shows a success popup, and its
 * confirm button finishes the activity; no input value is read anywhere in this class.
 */
package ipd.com.love.ui.project.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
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
import ipd.com.love.bean.CityBean;
import ipd.com.love.bean.ProjectCheckBean;
import ipd.com.love.ui.CropPhotoActivity_;
import ipd.com.love.ui.account.addrole.SkillTypeActivity_;
import ipd.com.love.utils.CityUtil3s;
import ipd.com.love.utils.MySelfSheetDialog;
import ipd.com.love.utils.PopupUtil;
import ipd.com.love.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*
        发布项目
 */
@EActivity(R.layout.activity_issue_project)
public class IssueProjectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * Passed to PopupUtil.publishSuccess as the parent view of the success popup.
     */
    @ViewById
    LinearLayout ll_parent;
    /**
     * All six boxes share this activity as their listener, so onCheckedChanged can count the ticks
     * across all of them.
     */
    @ViewById
    CheckBox cb1,cb2,cb3,cb4,cb5,cb6;

    @ViewById
    RadioGroup vg_select_label;
    @ViewById
    TextView tv_project_type;
    @ViewById
    EditText project_name,project_man,project_phone;

    @ViewById
    EditText project_email,project_describe,project_cost,work_time;
    @ViewById
    TextView tv_project_address;
    @ViewById
    TextView tv_project_start_time;
    @ViewById
    TextView tv_project_time,tv_project_node,tv_project_way;

    @ViewById
    TextView title;

    @ViewById
    ImageView issus_project_img1,issus_project_img2,issus_project_img3,issus_project_img4,issus_project_img5;

    /**
     * Last lists returned for request codes 5 and 6. Each is sent back under the "name" extra when
     * its picker is opened again.
     */
    List<ProjectCheckBean> list,list_6;
    Bundle bundle;
    /**
     * Set on each camera launch and read again when PHOTOTAKE returns, so the crop activity gets
     * the same file the camera was told to write.
     */
    private String photoSaveName; // 图片名
    private String photoSavePath = Environment.getExternalStorageDirectory() + "/"; // 保存的确切位置
    /**
     * Request codes for the photo flow. They must stay distinct from 5 and 6, which
     * onActivityResult uses for the node and way pickers.
     */
    public static final int PHOTOZOOM = 0; // 相册/拍照
    public static final int PHOTOTAKE = 1; // 照相
    public static final int IMAGE_COMPLETE = 2; // 修剪
    public static final int CROPREQCODE = 3;

    /**
     * Next slot (1 to 5) that an appended photo fills. It grows by one after each append.
     */
    private int img_number = 1;
    /**
     * Values 1 to 4 mean the crop result replaces that image in place. The img5 click sets 0,
     * which appends at img_number instead.
     */
    private int img_cord = 0;//  0 证明未选择好图片位置

    SerializableHashMap serializableHashMap_node,serializableHashMap_way;



    @AfterViews
    public void init(){
        initData();
        initListener();
    }


    public void initData() {
        title.setText("发布项目");
    }

    private void initListener() {
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);
        cb6.setOnCheckedChangeListener(this);
    }

    /**
     * Number of ticked boxes among cb1 to cb6. It starts at 0, which matches the screen only if
     * the layout starts with every box unticked.
     */
    private int total = 0;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // A total of 5 means five boxes are already ticked, so a sixth is refused and total
            // stays 5.
            if(total>4){
                ToastUtils.show(this,"最多选择5个哦！亲");
                // unchecking from inside this listener does not call it again (CompoundButton)
                buttonView.setChecked(!isChecked);
            }else {
                total ++;
            }
        }else{
            total --;
        }
    }

    @Click(R.id.ll_mine_address)
    public void mineAddress(View view) {
        // The picked names are joined with commas, so a province A, city B and county C give
        // "A,B,C".
        CityUtil3s.getInstance().showSelectDialog(this, new CityUtil3s.onSelectCityFinishListener() {
            @Override
            public void onFinish(CityBean province, CityBean city, CityBean county) {
                tv_project_address.setText(province.name+","+city.name+","+county.name);
            }
        });
    }

    @Click(R.id.ll_project_time)
    public void project_time(View view) {
        // Only the three-argument callback is used. The text is built as year, "年", month, "月",
        // day, "日", with the picker's strings used as given.
        PopupUtils.showPopwindow(this, PopupUtils.getDataPick2(this, new PopupUtils.onSelectFinishListener() {
            @Override
            public void onSelectFinish(String year, String month, String day) {
                tv_project_start_time.setText(year + "年" + month + "月"+ day + "日");
            }

            @Override
            public void onSelectFinish(String startDate, String startTime, String endDate, String endTime) {

            }
        }));
    }


    @Click(R.id.ll_choose_node)
    public void project_node(View v){
        // The reply comes back to onActivityResult as request code 5.
        intent = new Intent(this,ProjectConstructActivity_.class);
        if(list!=null){
            intent.putExtra("name",(Serializable)list);
        }
        startActivityForResult(intent,5);
    }

    @Click(R.id.ll_choose_way)
    public void project_way(View v){
        // The reply comes back as request code 6 and is read from the "name_6" extra, although the
        // outgoing list goes under "name".
        intent = new Intent(this,WayProjectConstructActivity_.class);
        if(list_6!=null){
            intent.putExtra("name",(Serializable)list_6);
        }
        startActivityForResult(intent,6);

    }



    /*
            发包项目类型
     */
    @Click(R.id.ll_project_type)
    public void project_type(View view){
        // Started without a request code, so the chosen type does not come back through
        // onActivityResult here.
        intent = new Intent(this, SkillTypeActivity_.class);
        intent.putExtra("type","project");
        startActivity(intent);

    }

    /**
     * The img5 view acts as the append button: img_cord 0 makes the next crop result fill the slot
     * held in img_number.
     */
    @Click(R.id.issus_project_img5)
    public void HeadImage5(View view) {
        img_cord = 0;
        addImg();
    }

    /**
     * Clicking a photo already shown sets img_cord to its slot, so the crop result replaces that
     * photo.
     */
    @Click(R.id.issus_project_img1)
    public void HeadImage1(View view) {
        img_cord = 1;
        addImg();
    }

    @Click(R.id.issus_project_img2)
    public void HeadImage2(View view) {
        img_cord = 2;
        addImg();
    }

    @Click(R.id.issus_project_img3)
    public void HeadImage3(View view) {
        img_cord = 3;
        addImg();
    }

    @Click(R.id.issus_project_img4)
    public void HeadImage4(View view) {
        img_cord = 4;
        addImg();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Checked names are prepended with a trailing space, so A then B checked gives "A " and
        // then "B A ", which is reverse order.
        String name = "";
        if(requestCode==5){
            // The returned list replaces the stored one, so the next opening of the node picker
            // gets this selection.
            list = (List<ProjectCheckBean>) intent.getSerializableExtra("name");

            for(int i = 0 ;i<list.size();i++){
                if(list.get(i).getType()){
                    String val = list.get(i).getName();
                    name = val + " "+name;
                }
            }
            // Non-empty text is left-aligned. An empty selection is centred.
            if(!"".equals(name)){
                tv_project_node.setGravity(Gravity.LEFT);
            }else{
                tv_project_node.setGravity(Gravity.CENTER);
            }

            tv_project_node.setText(name);
        }else  if(requestCode==6){
            list_6 = (List<ProjectCheckBean>) intent.getSerializableExtra("name_6");
            for(int i = 0 ;i<list_6.size();i++){
                if(list_6.get(i).getType()){
                    String val = list_6.get(i).getName();
                    name = val + " "+name;
                }
            }
            if(!"".equals(name)){
                tv_project_way.setGravity(Gravity.LEFT);
            }else{
                tv_project_way.setGravity(Gravity.CENTER);
            }

            tv_project_way.setText(name);
        }




        // Codes 5 and 6 have no case in this switch, so only the three photo request codes are
        // acted on here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The gallery returns a content Uri. BitmapUtils turns it into a file path, which
                // is handed to the crop activity.
                case PHOTOZOOM:
                    if (intent != null) {
                        String path = BitmapUtils.getInstance().getPath(this, intent.getData());
                        Intent intent1 = new Intent(this, CropPhotoActivity_.class);
                        intent1.putExtra("path", path);
                        startActivityForResult(intent1, IMAGE_COMPLETE);
                    }
                    break;
                case PHOTOTAKE:
                    // The camera wrote to the EXTRA_OUTPUT file, so the path is rebuilt from the
                    // two fields rather than taken from the result intent.
                    String path = photoSavePath + photoSaveName;
                    Intent intent1 = new Intent(this, CropPhotoActivity_.class);
                    intent1.putExtra("path", path);
                    startActivityForResult(intent1, IMAGE_COMPLETE);
                    break;
                case IMAGE_COMPLETE:
                    // The crop activity returns the cropped file under "path", and
                    // MyBitmapUtils.getimage loads it into a bitmap.
                    String temppath = intent.getStringExtra("path");
                    Bitmap picBitmap = MyBitmapUtils.getimage(this, temppath);

                    // Append trace: with img_number 1 the photo fills img1, makes it visible and
                    // img_number becomes 2, and so on up to img4. From 5 on, every append
                    // overwrites img5 without changing its visibility, and the counter keeps
                    // rising.
                    if(img_cord==0){
                        if(img_number==1){
                            issus_project_img1.setVisibility(View.VISIBLE);
                            issus_project_img1.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==2){
                            issus_project_img2.setVisibility(View.VISIBLE);
                            issus_project_img2.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==3){
                            issus_project_img3.setVisibility(View.VISIBLE);
                            issus_project_img3.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number==4){
                            issus_project_img4.setVisibility(View.VISIBLE);
                            issus_project_img4.setImageBitmap(picBitmap);
                            img_number++;
                        }else if(img_number>=5){
                            issus_project_img5.setImageBitmap(picBitmap);
                            img_number++;
                        }

                    }else if(img_cord==1){
                        issus_project_img1.setImageBitmap(picBitmap);
                    }else if(img_cord ==2){
                        issus_project_img2.setImageBitmap(picBitmap);
                    }else if(img_cord==3){
                        issus_project_img3.setImageBitmap(picBitmap);
                    }else if(img_cord ==4){
                        issus_project_img4.setImageBitmap(picBitmap);
                    }

            }
        }
    }



    /**
     * 添加图片
     */
    private void addImg() {

        // Shows a two-item sheet. Both choices start an activity for a result, and that result
        // continues the photo flow in onActivityResult.
        new MySelfSheetDialog(this).builder()
                .addSheetItem("拍照", MySelfSheetDialog.SheetItemColor.Black, new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Uses the current time in milliseconds as the file name, so each shot
                        // gets its own file and earlier shots are not overwritten.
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
     * Goes straight to the success popup without checking or sending any of the entered values.
     */
    @Click(R.id.tv_project_submit)
    public void submit(View view){
        publishSuccess();
    }


    /*
             发布成功弹出框
     */
    public void publishSuccess(){
        // onSure finishes the activity. onCancel does nothing, so the form stays open.
        PopupUtil.publishSuccess(this, ll_parent, "恭喜，项目提交成功", "通过审核将发布", "我知道了", new PopupUtil.onSuccessClick() {
            @Override
            public void onSure() {
                IssueProjectActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }


}
