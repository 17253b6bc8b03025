/*
 * Robolectric tests that drive the feedback screen, the album grid and the image preview through
 * their public fields and shadowed activity results. TestBackend answers the HTTP requests and
 * records them, and answer sets its reply body and returns the config's feedback address.
 * FakeMedia serves the MediaStore images table so the album and camera paths can be read from real
 * rows. The helpers idle, waitFor and settle advance the main looper, started skips permission
 * prompts, and image writes real JPEG files to the cache directory. Results from one activity are
 * passed to another by hand with receiveResult.
 */
package com.calvonex.feedback.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.zt.R;
import com.calvonex.zt.TestBackend;
import com.calvonex.zt.changePackage.util.HdztConfigUtil;

import feedback.imagepicker.ClickDebouncer;
import feedback.imagepicker.LoadingDialog;
import feedback.imagepicker.SelectedImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on Robolectric's simulated framework, so activities, dialogs, toasts and the main looper
 * are shadows that the tests inspect and advance.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFlowTest {

    /** MediaStore's images table in an in-memory database, so the album's own query runs on it. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Created in each provider instance's onCreate, so each setupContentProvider call starts
         * with an empty table.
         */
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path makes SQLite create an in-memory database, which disappears with the
            // provider.
            db = SQLiteDatabase.create(null);
            // The columns carry MediaStore's image column names, so a query written against
            // MediaStore's projection and sort order runs unchanged here.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " date_added INTEGER, mime_type TEXT, _size INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Projection, selection, arguments and sort order pass straight through to SQLite, and
            // the Uri is ignored, so every query hits the single images table.
            return db.query("images", p, s, a, null, null, o);
        }
        /**
         * The new row id becomes the last path segment of the returned Uri; e.g. the first insert
         * returns the content Uri with /1 appended.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("images", null, v)); }
        @Override public String getType(Uri u) { return null; }
        /**
         * Delete and update change nothing and report 0 rows.
         */
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock forward.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 s in all), and idles the main looper each
        // round so that work posted from other threads gets run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails with the given message if the condition is still false after the last round.
        assertTrue(what, done.getAsBoolean());
    }

    /** Lets PickImageView's 200 ms animations end (it ignores adds and removals while one runs). */
    static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); }

    static Context ctx() { return RuntimeEnvironment.getApplication(); }

    /**
     * Reads the text from view_message inside the latest toast's custom view, so it works only for
     * toasts built on a layout with that id. It returns null when no toast has been shown.
     */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.view_message)).getText().toString();
    }

    /** A real JPEG, padded with trailing bytes up to at least padTo bytes. */
    static String image(String name, int padTo) throws Exception {
        File f = new File(ctx().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 zero-filled RGB image encodes to a small JPEG, so padTo decides the size.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
            // Appends padTo zero bytes after the image, so the file is at least padTo bytes; e.g.
            // 150 * 1024 adds 153,600 bytes, and padTo 0 leaves the bare JPEG.
            if (f.length() < padTo) out.write(new byte[padTo]);
        }
        return f.getPath();
    }

    static void tapSheet(int id) {
        // Moves lastClickTime 10,000 back before every tap, so the time since the previous click
        // never counts against this one.
        ClickDebouncer.lastClickTime = -10_000;
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Clicks the view with this id inside the latest dialog, then idles the main looper so
        // that the work the click posts runs before the test checks its effects.
        sheet.findViewById(id).performClick();
        idle();
    }

    /** The next activity started for a result, past the system's permission prompts. */
    static ShadowActivity.IntentForResult started(Activity a) {
        ShadowActivity.IntentForResult r;
        do {
            // Each call consumes one queued start, so the loop moves past permission requests; it
            // returns null when nothing else was started.
            r = shadowOf(a).getNextStartedActivityForResult();
        } while (r != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction()));
        return r;
    }

    static FeedbackActivity feedback(String address, String feedPath) {
        Intent i = new Intent(ctx(), FeedbackActivity.class).putExtra("feedback", address).putExtra("feed_path", feedPath);
        // setup runs the activity through create, start and resume with both extras; either extra
        // may be null, as the picker tests pass.
        return Robolectric.buildActivity(FeedbackActivity.class, i).setup().get();
    }

    static String answer(String body) {
        // Every request, whatever its path, gets this same body, so the upload's reply code is
        // fixed here for the whole test.
        TestBackend.use(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return new MockResponse().setBody(body); }
        });
        // The More fragment passes this config address as the "feedback" extra.
        return HdztConfigUtil.instance().getUrlPath("feedback");
    }

    static void submit(FeedbackActivity a, String text) {
        // Sets the content text and then taps submit; the phone field keeps whatever the test put
        // there.
        a.contentInput.setText(text);
        a.submitView.performClick();
    }

    @Test
    public void typingAndSubmitPostTheFormWithTheImageAndFinish() throws Exception {
        String address = answer("{\"code\":200}");
        // The address must point at the test server; otherwise the upload would never be recorded.
        assertTrue(address, address.startsWith(TestBackend.host()));
        // Drops the requests recorded so far, so the next takeRequest returns the upload.
        TestBackend.clearRequests();
        // At least 150 KB, passed as feed_path; the upload must later carry it as the "files"
        // part.
        String big = image("big.jpg", 150 * 1024);
        FeedbackActivity a = feedback(address, big);

        char[] many = new char[250];
        Arrays.fill(many, 'x');
        a.contentInput.setText(new String(many));
        // 250 characters typed but 200 kept: the counter reads 200/200 and submit turns selected.
        assertEquals(200, a.contentInput.length());
        assertEquals("200/200", a.wordCountView.getText().toString());
        assertTrue(a.submitView.isSelected());
        // Clearing the text resets the counter to 0/200 and deselects submit.
        a.contentInput.setText("");
        assertEquals("0/200", a.wordCountView.getText().toString());
        assertFalse(a.submitView.isSelected());

        // The number must appear in the body next to both a "phone" and a "login" field.
        a.phoneInput.setText("13800000000");
        submit(a, "不好用");
        // The progress dialog is already showing right after the tap, before the server has
        // answered.
        assertTrue(a.progressDialog.isShowing());
        // Waits up to 10 s; a null request means nothing was sent.
        RecordedRequest r = TestBackend.SERVER.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(r);
        assertEquals("POST", r.getMethod());
        assertEquals("/feedback/upload", r.getPath());
        String body = r.getBody().readUtf8();
        assertTrue(body.contains("name=\"content\"") && body.contains("不好用"));
        assertTrue(body.contains("name=\"phone\"") && body.contains("name=\"login\"") && body.contains("13800000000"));
        assertTrue(body.contains("name=\"files\"; filename=\"big.jpg\""));
        // The 150 KB file went out compressed, not as it is.
        assertTrue(r.getBodySize() < new File(big).length());

        // The {"code":200} reply must close the screen and show the success toast.
        waitFor("screen finished", a::isFinishing);
        waitFor("success toast", () -> ctx().getString(R.string.feedback_submit_success).equals(toastText()));
        // Only the server's answer shows the toast: no timer repeats it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // shownToastCount covers this test only, so 1 means the success toast and no other.
        assertEquals(1, ShadowToast.shownToastCount());
        // The static current dialog must be cleared once the dialog is dismissed.
        assertNull(LoadingDialog.current);
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void submitNeedsNetworkAndTextAndReportsAFailedUpload() throws Exception {
        String address = answer("{\"code\":500}");
        TestBackend.clearRequests();
        FeedbackActivity a = feedback(address, null);
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected network can be restored after the offline check.
        NetworkInfo connected = cm.getActiveNetworkInfo();

        // Reports an active Wi-Fi network that is disconnected; submitting then must give the
        // network-error toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        submit(a, "文字");
        idle();
        assertEquals(ctx().getString(R.string.feedback_network_error), toastText());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network back, empty text must give the content-empty toast instead.
        submit(a, "");
        idle();
        assertEquals(ctx().getString(R.string.feedback_content_empty), toastText());
        // No dialog was ever created, and no request reaches the server within 200 ms, so both
        // refusals happen before any upload.
        assertNull(a.progressDialog);
        assertNull(TestBackend.SERVER.takeRequest(200, TimeUnit.MILLISECONDS));

        // Valid text now posts; the {"code":500} reply must give the error toast and dismiss the
        // dialog.
        submit(a, "文字");
        assertNotNull(TestBackend.SERVER.takeRequest(10, TimeUnit.SECONDS));
        waitFor("error toast", () -> ctx().getString(R.string.feedback_submit_error).equals(toastText()));
        waitFor("dialog dismissed", () -> !a.progressDialog.isShowing());
        // Counting toasts before and after 3 s of looper time shows that no further toast follows
        // the error one.
        int shown = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(ctx().getString(R.string.feedback_submit_error), toastText());
        // A failed upload leaves the screen open so the user can try again.
        assertFalse(a.isFinishing());

        // A second loading dialog replaces the first: dismissCurrent leaves neither on screen.
        LoadingDialog first = LoadingDialog.showLoading(a, "", ""), second = LoadingDialog.showLoading(a, "", "");
        LoadingDialog.dismissCurrent();
        assertFalse(first.isShowing() || second.isShowing());
    }

    @Test
    public void pickerAsksPermissionsHoldsThreeImagesAndRemovesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedbackActivity a = feedback(null, null);
        ShadowActivity sa = shadowOf(a);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        a.imagePicker.addContainer.performClick();
        tapSheet(R.id.tv_select_img);
        // Choosing the album without storage permission asks for WRITE_EXTERNAL_STORAGE alone.
        assertEquals(Arrays.asList(storage), Arrays.asList(sa.getLastRequestedPermission().requestedPermissions));
        // The test answers with request code 5; a denial must start nothing.
        a.onRequestPermissionsResult(5, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(started(a));

        // Once storage is granted, the same taps go straight to the album with request code 22;
        // the request is kept so its result can be replayed later.
        shadowOf(app).grantPermissions(storage);
        a.imagePicker.addContainer.performClick();
        tapSheet(R.id.tv_select_img);
        ShadowActivity.IntentForResult album = started(a);
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(22, album.requestCode);

        a.imagePicker.addContainer.performClick();
        tapSheet(R.id.tv_take_photo);
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Taking a photo asks for storage and camera together.
        assertEquals(Arrays.asList(both), Arrays.asList(sa.getLastRequestedPermission().requestedPermissions));
        // One denied permission out of the two is enough to start nothing.
        a.onRequestPermissionsResult(5, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(started(a));
        shadowOf(app).grantPermissions(both);
        // With both granted, answering the same request again starts the capture intent with
        // request code 23.
        a.onRequestPermissionsResult(5, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(23, camera.requestCode);
        // On Q and later the shot is a MediaStore entry: both lists get its file's one path.
        String shot = image("shot.jpg", 0);
        ContentValues row = new ContentValues();
        row.put("_data", shot);
        // The inserted row's _data is the shot's path, and the camera result below carries a null
        // data intent.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY).insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Lets the add animation finish before the lists are checked.
        settle();
        assertEquals(Arrays.asList(shot), a.imagePaths);
        assertEquals(1, a.imagePicker.selectedItems.size());

        ArrayList<String> three = new ArrayList<>(Arrays.asList(image("p1.jpg", 0), image("p2.jpg", 0), image("p3.jpg", 0)));
        // The album result replaces the held list: afterwards imagePaths is exactly the three
        // paths, and the earlier shot is gone.
        sa.receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", three));
        settle();
        assertEquals(3, a.imagePicker.selectedItems.size());
        // With three images held, the add control is no longer clickable.
        assertFalse(a.imagePicker.addContainer.isClickable());
        // A shot taken while three are held is dropped.
        sa.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(three, a.imagePaths);
        assertEquals(3, a.imagePicker.selectedItems.size());

        // Tapping the second thumbnail opens the preview with all the paths and index 1.
        a.imagePicker.selectedItems.get(1).performClick();
        ShadowActivity.IntentForResult preview = started(a);
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(three, preview.intent.getStringArrayListExtra("image_path"));
        assertEquals(1, preview.intent.getIntExtra("image_index", -1));
        // The preview returns the deleted paths under "data".
        sa.receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(three.get(1)))));
        // The deleted path leaves both lists, and with two images held the add control is
        // clickable again.
        assertEquals(Arrays.asList(three.get(0), three.get(2)), a.imagePaths);
        assertEquals(2, a.imagePicker.selectedItems.size());
        assertTrue(a.imagePicker.addContainer.isClickable());

        SelectedImageView first = a.imagePicker.selectedItems.get(0);
        // Child 1 of a thumbnail is its remove control; this tap removes the first image with an
        // animation.
        first.getChildAt(1).performClick();
        // A tap on a remove control during that animation keeps both the thumbnail and its path.
        a.imagePicker.selectedItems.get(0).getChildAt(1).performClick();
        settle();
        // Only three.get(2) is left, so the first removal took effect and the second tap was
        // ignored.
        assertEquals(Arrays.asList(three.get(2)), a.imagePaths);
        assertEquals(1, a.imagePicker.selectedItems.size());
    }

    /** Starts the album over the given MediaStore rows (path, mime type, date added) and waits for its grid. */
    static AlbumActivity album(Object[][] rows) throws InterruptedException {
        // Registers a new FakeMedia with an empty table before the rows are inserted through the
        // content resolver.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        for (Object[] row : rows) {
            ContentValues v = new ContentValues();
            v.put("_data", (String) row[0]);
            v.put("mime_type", (String) row[1]);
            v.put("date_added", (Integer) row[2]);
            // Every row gets _size 100; _display_name stays empty.
            v.put("_size", 100);
            ctx().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Polls until the adapter's list is set, since it may be filled only after setup returns.
        waitFor("album loaded", () -> a.adapter.images != null);
        return a;
    }

    static void tapCell(AlbumActivity a, int position) {
        RecyclerView rv = a.recyclerView;
        // Measuring and laying out the RecyclerView at 1080x1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position 0 is the camera cell; position p shows images[p - 1].
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void albumListsImagesNewestFirstAndReturnsTheSelection() throws Exception {
        String a1 = image("a1.jpg", 0), b2 = image("b2.png", 0), c3 = image("c3.gif", 0), d4 = image("d4.jpg", 0);
        // date_added runs 1 to 5; gone.jpg is never written, so that row points at no file.
        AlbumActivity a = album(new Object[][]{{a1, "image/jpeg", 1}, {b2, "image/png", 2}, {c3, "image/gif", 3},
                {d4, "image/jpeg", 4}, {new File(ctx().getCacheDir(), "gone.jpg").getPath(), "image/jpeg", 5}});
        // Newest date_added comes first: d4, b2, a1. The gif c3 and the missing gone.jpg are left
        // out.
        assertEquals(Arrays.asList(d4, b2, a1), a.adapter.images);
        // Four cells: the three images plus the camera cell at position 0.
        assertEquals(4, a.adapter.getItemCount());
        assertEquals("确定", a.completeButton.getText().toString());
        // With nothing selected, the button shows no count and neither button is clickable.
        assertFalse(a.completeButton.isClickable() || a.previewButton.isClickable());

        tapCell(a, 1);
        // Positions 1 and 3 are images[0] and images[2], that is d4 and a1, so the result lists
        // them in that order.
        tapCell(a, 3);
        // The complete button shows the number selected in brackets.
        assertEquals("确定(2)", a.completeButton.getText().toString());
        assertTrue(a.completeButton.isClickable() && a.previewButton.isClickable());
        a.completeButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(d4, a1), shadowOf(a).getResultIntent().getStringArrayListExtra("result"));
    }

    @Test
    public void albumStopsAtThreeAndPreviewDropsWhatItDeleted() throws Exception {
        Object[][] rows = new Object[4][];
        // Four JPEGs with date_added 0 to 3, so position 1 is q3 and position 4 is q0.
        for (int i = 0; i < 4; i++) rows[i] = new Object[]{image("q" + i + ".jpg", 0), "image/jpeg", i};
        AlbumActivity a = album(rows);
        // The fourth tap is refused with a toast, and three images stay selected.
        for (int i = 1; i <= 4; i++) tapCell(a, i);
        assertEquals("最多只能添加3张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, a.adapter.selectedImages.size());
        assertEquals("确定(3)", a.completeButton.getText().toString());

        a.previewButton.performClick();
        ShadowActivity.IntentForResult preview = started(a);
        // The album opens the preview with request code 66 and sends exactly its selection.
        assertEquals(66, preview.requestCode);
        ArrayList<String> sent = preview.intent.getStringArrayListExtra("image_path");
        assertEquals(a.adapter.selectedImages, sent);
        // The preview reports the first path as deleted.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(sent.subList(0, 1))));
        // The other two paths stay selected in order, and the count drops to 2.
        assertEquals(sent.subList(1, 3), a.adapter.selectedImages);
        assertEquals("确定(2)", a.completeButton.getText().toString());
    }

    @Test
    public void albumCameraShotReachesTheFeedbackScreen() throws Exception {
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        FeedbackActivity f = feedback(null, null);
        f.imagePicker.addContainer.performClick();
        // With both permissions already granted, the sheet goes straight to the album; toAlbum
        // keeps that request for handing the result back.
        tapSheet(R.id.tv_select_img);
        ShadowActivity.IntentForResult toAlbum = started(f);

        AlbumActivity a = album(new Object[][]{{image("s1.jpg", 0), "image/jpeg", 1}});
        tapCell(a, 0);
        // Tapping position 0 starts the camera with request code 23.
        ShadowActivity.IntentForResult camera = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(23, camera.requestCode);
        // Read before the result arrives, to compare with the path the feedback screen receives.
        String shot = a.capturePath;
        // Many camera apps return no intent: the shot is at capturePath all the same.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The album finishes as soon as the shot comes back, with the shot as its result.
        assertTrue(a.isFinishing());

        // The album's result code and intent are handed to the feedback screen by hand, as the
        // answer to its album request.
        shadowOf(f).receiveResult(toAlbum.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(Arrays.asList(shot), f.imagePaths);
        assertEquals(1, f.imagePicker.selectedItems.size());
    }

    static PreviewActivity preview(ArrayList<String> paths, int index) {
        Intent i = new Intent(ctx(), PreviewActivity.class).putStringArrayListExtra("image_path", paths).putExtra("image_index", index);
        // Opens the preview with the paths under "image_path" and the start page under
        // "image_index".
        return Robolectric.buildActivity(PreviewActivity.class, i).setup().get();
    }

    static void delete(PreviewActivity p) {
        // The title bar's right image opens the sheet, and tv_delete in that sheet deletes the
        // current image.
        p.titleBar.getRight_img().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_delete).performClick();
        settle();
        // The sheet must close once the deletion and its animation are done.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void previewDeletesTheCurrentImageAndReturnsItOnBack() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(image("v1.jpg", 0), image("v2.jpg", 0), image("v3.jpg", 0)));
        // A copy goes into the intent, so deletions inside the activity cannot change paths, which
        // stays the reference list.
        PreviewActivity p = preview(new ArrayList<>(paths), 1);
        assertEquals(3, p.viewPager.getAdapter().getCount());
        assertEquals(1, p.viewPager.getCurrentItem());

        delete(p);
        // Deleting at index 1 removes v2; two pages remain and the screen stays open.
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), p.imagePaths);
        assertEquals(2, p.viewPager.getAdapter().getCount());
        assertFalse(p.isFinishing());

        p.titleBar.getLeft_img().performClick();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // Back through the left image returns RESULT_OK with the deleted paths under "data", here
        // only v2.
        assertEquals(Arrays.asList(paths.get(1)), shadowOf(p).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void previewClosesWhenItsLastImageIsDeleted() throws Exception {
        String only = image("w1.jpg", 0);
        PreviewActivity p = preview(new ArrayList<>(Arrays.asList(only)), 0);
        delete(p);
        // Deleting the only image closes the preview at once and returns that path as deleted.
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals(Arrays.asList(only), shadowOf(p).getResultIntent().getStringArrayListExtra("data"));
    }
}
