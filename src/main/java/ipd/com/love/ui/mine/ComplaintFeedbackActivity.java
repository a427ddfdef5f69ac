/*
 * Feedback screen that accepts a submission only when the message is non-blank. commit trims the
 * text, shows a toast and closes on success, sending nothing.
 */
package ipd.com.love.ui.mine;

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

@EActivity(R.layout.activity_mine_feedback)
public class ComplaintFeedbackActivity extends BaseActivity {

	@ViewById
	TextView title;
	@ViewById
	EditText ed_message_content;

	@AfterViews
	public void init() {
		title.setText("投诉反馈");
	}

	@Click(R.id.commit)
	public void commit(View view) {
		String msg = ed_message_content.getText().toString().trim();

		// Whitespace-only input counts as empty because of the trim above, so the screen stays
		// open.
		if (TextUtils.isEmpty(msg)) {
			ToastUtils.show(this, "您还没有输入任何内容！");
		} else {
			ToastUtils.show(this, "恭喜您！提交成功");
			finish();
		}
	}
}
