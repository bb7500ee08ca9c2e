/*
 * Runs the thread-publishing fragments inside a bare FragmentActivity under Robolectric and checks
 * what a user's actions lead to. Tests write image files into the public pictures folder, choose
 * some through the image picker, open one in the viewer, fill the form and publish. They then
 * check the thread in mServer's list, the toast, the posted MessageEvent, the cleared form and the
 * finishing host. The helpers must run in order: show creates mHost, then tapAdd catches the
 * picker intent started from mHost, and pick hands the picker's result back to mHost. The
 * validation test checks that a blank title is reported before a blank content and that nothing
 * reaches the server.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.FragmentPublishThreadBinding;
import com.weldemex.kuozhi.core.ui.widget.ImageViewerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishThreadFragmentTest extends ServerTestSupport {

    /**
     * Collects each MessageEvent delivered while this object is registered on the default
     * EventBus. Only the first test registers, so the list stays empty in the others.
     */
    private final List<MessageEvent<?>> mEvents = new ArrayList<>();
    /**
     * Set by show; tapAdd, pick and the isFinishing checks read it, so show must come first in
     * every test.
     */
    private FragmentActivity mHost;

    @Subscribe
    public void onMessage(MessageEvent<?> event) {
        mEvents.add(event);
    }

    @Test
    public void asksAQuestionWithTwoPicturesOnTheCourse() throws IOException {
        // The picker sorts files by name, so rows 0 and 1 here are picture0.jpg and picture1.jpg.
        putPictures(3);
        FragmentPublishThreadBinding binding = show(PublishQuestionFragment.newInstance(7));
        // Entry 0 of the adapter is the add tile (child 0 holds iv_thread_take_photo), and chosen
        // pictures follow it. That is why two picks give a size of 3 and an empty form gives a
        // size of 1.
        ThreadImageAdapter adapter = (ThreadImageAdapter) binding.rvImages.getAdapter();
        assertEquals(string(R.string.label_ask_questions), binding.tvTitle.getText().toString());

        Intent picker = tapAdd(binding);
        // With no picture chosen yet, the picker is allowed the full limit of six.
        assertEquals(6, picker.getIntExtra("max_select_count", 0));
        pick(picker, 0, 1);
        // The size becomes 3 once both results are in: the add tile plus two pictures. Items 1 and
        // 2 hold their URLs, which must later come back as the thread's images in this order.
        await(() -> adapter.getData().size() == 3);
        String firstUrl = adapter.getItem(1).getUrl();
        String secondUrl = adapter.getItem(2).getUrl();

        // Tapping the first picture, not the add tile, opens the viewer. The viewer gets the whole
        // URL list plus the index of the tapped one.
        click(child(binding, 1, R.id.iv_thread_image));
        Intent viewer = nextStartedActivity(mHost);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(firstUrl, viewer.getStringArrayListExtra("image_urls").get(viewer.getIntExtra("position", -1)));
        // Builds the viewer from the captured intent and waits until its first content child has a
        // drawable, showing that the URL yields a viewable image.
        Activity viewerActivity = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        ImageView image = (ImageView) ((ViewGroup) viewerActivity.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> image.getDrawable() != null);

        EventBus.getDefault().register(this);
        // The padded title reaches the server as "Title", so it is trimmed before sending.
        binding.etTitle.setText(" Title ");
        binding.etContent.setText("Body");
        click(binding.tvPublish);
        await(() -> mServer.getThreads().size() == 1);
        await(() -> !mEvents.isEmpty());
        JsonObject thread = mServer.getThreads().get(0);
        assertEquals(7, thread.get("targetId").getAsInt());
        assertEquals("question", thread.get("type").getAsString());
        assertEquals("Title", thread.get("title").getAsString());
        assertEquals("Body", thread.get("content").getAsString());
        // Images go out as a JSON array of the uploaded URLs in selection order.
        assertEquals("[\"" + firstUrl + "\",\"" + secondUrl + "\"]", thread.get("images").toString());
        assertEquals(string(R.string.label_th_create_success), latestToast());
        // The event's body is the thread type just published, and its type code is 56.
        assertEquals("question", mEvents.get(0).getMessageBody());
        assertEquals(56, mEvents.get(0).getType());
        // After a successful publish the form is reset: the title is emptied, the adapter holds
        // only the add tile again, and the host finishes.
        assertEquals("", binding.etTitle.getText().toString());
        assertEquals(1, adapter.getData().size());
        assertTrue(mHost.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void postsATopicAsADiscussion() {
        // The topic fragment shares the form but sends type "discussion". When nothing is picked,
        // images is an empty array rather than missing.
        FragmentPublishThreadBinding binding = show(PublishTopicFragment.newInstance(7));
        assertEquals(string(R.string.label_post_topic), binding.tvTitle.getText().toString());
        binding.etTitle.setText("Topic");
        binding.etContent.setText("Words");
        click(binding.tvPublish);
        await(() -> mServer.getThreads().size() == 1);
        assertEquals("discussion", mServer.getThreads().get(0).get("type").getAsString());
        assertEquals("[]", mServer.getThreads().get(0).get("images").toString());
    }

    @Test
    public void checksTheTitleThenTheContentBeforeSendingAnythingAndGoesBack() {
        FragmentPublishThreadBinding binding = show(PublishQuestionFragment.newInstance(7));
        // A whitespace-only title fails even though the content is filled, so the title is checked
        // first and after trimming.
        binding.etTitle.setText("  ");
        binding.etContent.setText("Body");
        click(binding.tvPublish);
        assertEquals(string(R.string.label_qa_title_not_empty), latestToast());

        binding.etTitle.setText("Title");
        // With a valid title, a whitespace-only content gets its own toast, and neither attempt
        // reached the server.
        binding.etContent.setText(" ");
        click(binding.tvPublish);
        assertEquals(string(R.string.lable_content_not_empty), latestToast());
        assertTrue(mServer.getThreads().isEmpty());

        // Back clears the form and goes back.
        click(binding.ivBack);
        // Advances the main looper 200 ms so that work posted by the back tap, with a delay up to
        // that, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", binding.etTitle.getText().toString());
        assertTrue(mHost.isFinishing());
    }

    @Test
    public void takesAtMostSixPictures() throws IOException {
        // Seven files give the picker more rows than the limit. Picking six fills the adapter to 7
        // entries (the tile plus six).
        putPictures(7);
        FragmentPublishThreadBinding binding = show(PublishQuestionFragment.newInstance(7));
        ThreadImageAdapter adapter = (ThreadImageAdapter) binding.rvImages.getAdapter();
        pick(tapAdd(binding), 0, 1, 2, 3, 4, 5);
        await(() -> adapter.getData().size() == 7);

        // With six pictures already chosen, tapping the add tile only shows the limit toast and
        // starts no picker.
        click(child(binding, 0, R.id.iv_thread_take_photo));
        assertEquals("最多只能添加 6 张图片", latestToast());
        assertNull(nextStartedActivity(mHost));
    }

    /**
     * A fresh host per test. commitNow runs the transaction before returning, so the fragment's
     * view and binding exist when getBinding is called.
     */
    private FragmentPublishThreadBinding show(AbstractPublishThreadFragment fragment) {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getBinding();
    }

    /**
     * Position 0 is the add tile. The assertion makes sure the started activity is the image
     * picker before its intent is used.
     */
    private Intent tapAdd(FragmentPublishThreadBinding binding) {
        click(child(binding, 0, R.id.iv_thread_take_photo));
        Intent picker = nextStartedActivity(mHost);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    /**
     * Ticks the given rows in the picker, taps its done button and hands the result back.
     */
    private void pick(Intent picker, int... rows) {
        // Builds the picker from the same intent so it sees the same extras. Its layout puts the
        // done button at child 0 and the list at child 1, and the indexes below rely on that
        // order.
        Activity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, picker).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(1);
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        click(layout.getChildAt(0));
        // Hands the picker's result code and intent to mHost as the answer to the picker intent,
        // as if the picker had returned.
        shadowOf(mHost).receiveResult(picker, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    private static View child(FragmentPublishThreadBinding binding, int position, int id) {
        // A view holder exists only for laid-out rows, so the row is scrolled to and awaited
        // before its view is looked up.
        binding.rvImages.scrollToPosition(position);
        await(() -> binding.rvImages.findViewHolderForAdapterPosition(position) != null);
        View view = binding.rvImages.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /**
     * The files only hold short text, not real image data; the picker filters by extension alone.
     * mkdirs is needed because the folder may not exist yet in a fresh test environment.
     */
    private static void putPictures(int count) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            Files.write(new File(pictures, "picture" + i + ".jpg").toPath(), ("picture " + i).getBytes());
        }
    }

    /**
     * Resolves a string resource so that expected texts follow the app's resources rather than
     * copies in the test.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
