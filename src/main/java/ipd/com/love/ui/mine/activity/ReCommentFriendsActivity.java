/*
 * Shows the recommend-friends page, whose only runtime work is writing a fixed heading into the
 * injected title view once AndroidAnnotations has bound the layout.
 */
package ipd.com.love.ui.mine.activity;

import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName ReCommentFriendsActivity
 * Function: 推荐好友
 */
@EActivity(R.layout.activity_mine_recomment)
public class ReCommentFriendsActivity extends BaseActivity {
    @ViewById
    TextView title;

    @AfterViews
    public void init(){
        title.setText("推荐好友");
    }
}
