/*
 * Shows a comment detail list and opens CommentActivity_ in comment mode from its comment button.
 */
package ipd.com.love.ui.infromation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.CommentAdapter;
import ipd.com.love.view.ListViewBelowScrollView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_infromation_comment_detail)
public class CommentDetailsActivity extends BaseActivity {
    @ViewById
    TextView title;
    @ViewById
    ListViewBelowScrollView listview_comment;

    @AfterViews
    public void init() {
        title.setText("评价详情");
        initData();
    }

    private void initData() {
        // Two empty strings give the adapter two rows; their content is not read here.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        listview_comment.setAdapter(new CommentAdapter(this, list));
    }

    @Click(R.id.comment)
    public void comment(View view) {
        // The "comment" type makes CommentActivity show its new-comment title and button text.
        intent = new Intent(this, CommentActivity_.class);
        intent.putExtra("type", "comment");
        startActivity(intent);//评论
    }


}
