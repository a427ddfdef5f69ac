/*
 * Exercises the information publishing form, the comment screen and the feedback screen, each by
 * tapping its submit view and reading the latest toast. The publish form is checked for hints that
 * depend on the type, a twelve-character cap on the title, and the order in which empty fields are
 * refused. The other two screens refuse empty text and finish after a successful submit.
 */
package ipd.com.love.ui.infromation;

import static ipd.com.love.ui.FormViews.pickWheels;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.ui.mine.ComplaintFeedbackActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfromationFormsTest {

    private static EditText edit(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /**
     * Clicks, then reads the latest toast; if the click shows no toast, the earlier one is still
     * read, so each expected text in a sequence must differ from the one before it.
     */
    private static String toastAfterClick(Activity a, int id) {
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachTypeSetsItsHints() {
        PublishInfromationActivity_ form = Robolectric.buildActivity(PublishInfromationActivity_.class).setup().get();
        String[] types = {"求职信息", "招聘信息", "社群广场", "行业新闻"};
        String[] titleHints = {"填写求职岗位、地点及行业经验", "填写发布岗位、地点及经验要求",
                "请填写帖子主题，吸引更多关注", "请填写帖子主题，吸引更多关注"};
        String lastHint = "";
        // Types are picked by wheel index 0 to 3; the third and fourth share a title hint, but the
        // description hint must change on every switch, which the lastHint comparison checks.
        for (int i = 0; i < types.length; i++) {
            form.findViewById(R.id.layout_type).performClick();
            pickWheels(i);
            assertEquals(types[i], ((TextView) form.findViewById(R.id.show_type)).getText().toString());
            assertEquals(titleHints[i], edit(form, R.id.ed_name).getHint().toString());
            String hint = edit(form, R.id.et_describe).getHint().toString();
            assertNotEquals(lastHint, hint);
            lastHint = hint;
        }
    }

    @Test
    public void titleIsCutAtTwelve() {
        PublishInfromationActivity_ form = Robolectric.buildActivity(PublishInfromationActivity_.class).setup().get();
        EditText title = edit(form, R.id.ed_name);
        // Thirteen characters go in; the form keeps the first twelve, puts the cursor at their
        // end, 12, and warns with a toast.
        title.setText("一二三四五六七八九十甲乙丙");
        assertEquals("一二三四五六七八九十甲乙", title.getText().toString());
        assertEquals(12, title.getSelectionStart());
        assertEquals("最多输入12个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        PublishInfromationActivity_ form = Robolectric.buildActivity(PublishInfromationActivity_.class).setup().get();
        // Checks run type, then title, then content, so each filled field moves the refusal one
        // step on; only the last submit passes and finishes the screen.
        assertEquals("请选择类型", toastAfterClick(form, R.id.publish));
        form.findViewById(R.id.layout_type).performClick();
        pickWheels(2);
        assertEquals("请输入标题", toastAfterClick(form, R.id.publish));
        edit(form, R.id.ed_name).setText("周末交流");
        assertEquals("请输入内容", toastAfterClick(form, R.id.publish));
        assertFalse(form.isFinishing());
        edit(form, R.id.et_describe).setText("欢迎参加");
        assertEquals("资讯发布成功！", toastAfterClick(form, R.id.publish));
        assertTrue(form.isFinishing());
    }

    @Test
    public void commentTitlesAndEmptyRefused() {
        // Each case gives the type extra, the expected title and the expected commit label; one
        // screen serves both modes.
        String[][] cases = {{"comment", "写评论", "发表评论"}, {"reply", "回复评论", "回复"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("type", c[0]);
            CommentActivity_ a = Robolectric.buildActivity(CommentActivity_.class, intent).setup().get();
            assertEquals(c[1], ((TextView) a.findViewById(R.id.title)).getText().toString());
            assertEquals(c[2], ((TextView) a.findViewById(R.id.commit)).getText().toString());
            assertEquals("请输入评论内容", toastAfterClick(a, R.id.commit));
            assertFalse(a.isFinishing());
            edit(a, R.id.ed_message_content).setText("很有用");
            assertEquals("评论成功", toastAfterClick(a, R.id.commit));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void feedbackEmptyRefusedTextAccepted() {
        ComplaintFeedbackActivity_ a = Robolectric.buildActivity(ComplaintFeedbackActivity_.class).setup().get();
        // Three spaces are refused like an empty field, so blanks alone do not count as content.
        edit(a, R.id.ed_message_content).setText("   ");
        assertEquals("您还没有输入任何内容！", toastAfterClick(a, R.id.commit));
        assertFalse(a.isFinishing());
        edit(a, R.id.ed_message_content).setText("希望增加筛选条件");
        assertEquals("恭喜您！提交成功", toastAfterClick(a, R.id.commit));
        assertTrue(a.isFinishing());
    }
}
