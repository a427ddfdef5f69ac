/*
 * Robolectric tests for the photo flow: picking an album picture, cropping it to its centred
 * square, and showing the result in a publishing form. Before each test a 300x200 PNG is written
 * whose centred square alone is blue, so any crop that is off centre shows red pixels. addPhoto
 * chains the steps in the order the forms need them: tap the add view, choose the album sheet
 * item, answer the pick request, run a real crop screen on the forwarded intent, and feed its
 * result back. The form tests then check where each cropped picture lands.
 */
package ipd.com.love.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ipd.com.love.R;
import ipd.com.love.ui.home.publish.PublishProduct_;
import ipd.com.love.ui.infromation.PublishInfromationActivity_;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * NATIVE graphics mode makes Bitmap drawing, PNG encoding and decoding, and getPixel work on real
 * pixel data, which the colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {

    /**
     * Rewritten before every test, so each test starts from the same known picture.
     */
    private File photo;

    /** A 300x200 picture: red left and right bands, the centred 200x200 square blue. */
    @Before
    public void writePhoto() throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.RED);
        // x runs from 50 to 249: 200 blue columns with 50 red columns on each side, which is
        // exactly the centred square of a 300x200 picture.
        for (int x = 50; x < 250; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(photo);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static CropPhotoActivity_ crop(Intent intent) {
        return Robolectric.buildActivity(CropPhotoActivity_.class, intent).setup().get();
    }

    @Test
    public void cropWritesTheCentredSquareOrCancels() {
        Intent intent = new Intent().putExtra("path", photo.getPath());
        CropPhotoActivity_ screen = crop(intent);
        assertNotNull(((ImageView) screen.findViewById(R.id.cropimage)).getDrawable());
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("path");
        // The crop goes to a new file, so the source picture is left as it was.
        assertNotEquals(photo.getPath(), path);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // 200x200 is the shorter side of 300x200, the largest square that fits.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Crop pixel (2,2) comes from source (52,2) under a centred crop, which is blue; a crop
        // taken from the left edge would sample red there. The loose colour bounds allow for any
        // resampling during the crop.
        for (int[] p : new int[][]{{2, 2}, {197, 197}, {100, 100}}) {
            int c = cropped.getPixel(p[0], p[1]);
            assertTrue(Color.blue(c) > 200 && Color.red(c) < 60);
        }

        CropPhotoActivity_ cancelled = crop(intent);
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void cropOfAFileThatIsNoPictureTellsAndReturnsNothing() throws Exception {
        // The file has a picture extension but holds text, so decoding fails even though a file
        // exists.
        File notes = new File(photo.getParent(), "notes.png");
        FileOutputStream out = new FileOutputStream(notes);
        out.write("no picture".getBytes("UTF-8"));
        out.close();
        CropPhotoActivity_ screen = crop(new Intent().putExtra("path", notes.getPath()));
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        // A file that fails to decode ends the crop screen during setup, with a toast and a
        // cancelled result.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** Taps the add view, picks the photo from the album, crops it and hands the crop back. */
    private void addPhoto(Activity form, int addView) {
        form.findViewById(addView).performClick();
        FormViews.sheetItem("从相册选取");
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // receiveResult routes the result to the form's onActivityResult for the request that
        // matches the given intent, as if the album had returned the photo's file URI.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult toCrop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity_.class.getName(), toCrop.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), toCrop.intent.getStringExtra("path"));
        // The crop runs on the exact intent the form sent, so the path extra the form put in is
        // the one that is cropped.
        CropPhotoActivity_ screen = crop(toCrop.intent);
        screen.findViewById(R.id.tv_sure).performClick();
        // The crop screen's result intent, holding the new file path, is handed back to the form
        // as the answer to its crop request.
        shadowOf(form).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    private void slotsFillInOrder(Activity form, int add, int... slots) {
        for (int i = 0; i < slots.length; i++) {
            addPhoto(form, add);
            for (int j = 0; j < slots.length; j++) {
                ImageView slot = (ImageView) form.findViewById(slots[j]);
                // After add number i, counting from 0, slots 0 to i must be visible with an image
                // and the others empty. For example, i 1 expects the first two slots filled and
                // the last two empty.
                assertEquals(j <= i, slot.getVisibility() == View.VISIBLE && slot.getDrawable() != null);
            }
        }
    }

    @Test
    public void projectAndTaskFillSlotsOneToFour() {
        // Here the add view is img5, and img1 to img4 are the slots it fills in order.
        slotsFillInOrder(Robolectric.buildActivity(IssueProjectActivity_.class).setup().get(), R.id.issus_project_img5,
                R.id.issus_project_img1, R.id.issus_project_img2, R.id.issus_project_img3, R.id.issus_project_img4);
        slotsFillInOrder(Robolectric.buildActivity(IssusTaskActivity_.class).setup().get(), R.id.issus_task_img5,
                R.id.issus_task_img1, R.id.issus_task_img2, R.id.issus_task_img3, R.id.issus_task_img4);
    }

    private void appendsFiveThenHidesAdd(Activity form) {
        LinearLayout images = (LinearLayout) form.findViewById(R.id.ll_image);
        View add = form.findViewById(R.id.addImage);
        for (int i = 1; i <= 5; i++) {
            addPhoto(form, R.id.addImage);
            assertEquals(i, images.getChildCount());
            assertNotNull(((ImageView) images.getChildAt(i - 1)).getDrawable());
            // A width of 200 shows that the form displays the cropped square, not the
            // 300-pixel-wide original.
            assertEquals(200, ((BitmapDrawable) ((ImageView) images.getChildAt(i - 1)).getDrawable()).getBitmap().getWidth());
            // The add view stays visible after the first four pictures and hides after the fifth.
            assertEquals(i < 5, add.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void productAndNewsAppendAndHideAddAtFive() {
        appendsFiveThenHidesAdd(Robolectric.buildActivity(PublishProduct_.class).setup().get());
        appendsFiveThenHidesAdd(Robolectric.buildActivity(PublishInfromationActivity_.class).setup().get());
    }
}
