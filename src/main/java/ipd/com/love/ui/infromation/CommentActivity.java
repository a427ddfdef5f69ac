/*
 * Comment-entry screen whose title and button text come from the "type" extra, where "comment" and
 * "reply" are the recognized values and any other value keeps the layout's texts. Submitting only
 * checks that the trimmed text is not empty, then shows a toast and closes.
 */
package ipd.com.love.ui.infromation;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_infromation_comment)
public class CommentActivity extends BaseActivity {

    @ViewById
    TextView title, commit;
    @ViewById
    EditText ed_message_content;


    @AfterViews
    public void init() {
        String type = getIntent().getStringExtra("type");
        if ("comment".equals(type)) {
            title.setText("写评论");
            commit.setText("发表评论");
        } else if ("reply".equals(type)) {
            title.setText("回复评论");
            commit.setText("回复");
        }
    }

    @Click(R.id.commit)
    public void commit(View view) {
        // Trimming first means input of only spaces counts as empty and keeps the screen open.
        String msg = ed_message_content.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, "请输入评论内容");
        } else {
            ToastUtils.show(this, "评论成功");
            finish();
        }
    }
}
