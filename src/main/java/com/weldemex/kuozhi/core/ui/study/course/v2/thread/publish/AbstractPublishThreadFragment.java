/*
 * Provides a screen for posting a question or topic against one course target, with the type
 * string supplied by a subclass. On Android 12 (API S) and above, a four-column image grid lets
 * the user pick up to six images. Each picked image is uploaded in order, and its returned URL is
 * appended to the grid; publishing then sends the title, content and those URLs. Older versions
 * publish title and content only, through a token-based call. The grid keeps an "add" placeholder
 * at position 0, so counts and positions are offset by one. On success the fragment clears its
 * inputs, posts a MessageEvent and navigates back.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.StudyTargetType;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.FragmentPublishThreadBinding;
import com.weldemex.kuozhi.core.module.common.service.CommonServiceImpl;
import com.weldemex.kuozhi.core.module.common.service.ICommonService;
import com.weldemex.kuozhi.core.module.study.thread.service.IThreadService;
import com.weldemex.kuozhi.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.widget.ImageViewerActivity;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public abstract class AbstractPublishThreadFragment extends BaseFragment<FragmentPublishThreadBinding, IBasePresenter> {

    private final IThreadService mThreadService = new ThreadServiceImpl();
    private final ICommonService mCommonService = new CommonServiceImpl();
    /**
     * Read from the "targetId" argument and sent as the target of the new thread.
     */
    private int mTargetId;
    /**
     * Created only on API S and above; stays null on older versions, where no image grid is built.
     */
    private ThreadImageAdapter mThreadImageAdapter;
    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * reaches the started state.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void initArgumentsData() {
        mTargetId = getInt("targetId");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the picker is cancelled without data, nothing happens; otherwise every path in
        // "select_result" becomes a File and all of them are uploaded together.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    File[] files = new File[pathList.size()];
                    for (int i = 0; i < pathList.size(); i++) {
                        files[i] = new File(pathList.get(i));
                    }
                    uploadImageFiles(files);
                }
            }
        });
    }

    /**
     * The value "question" selects the ask-question title, and any other value shows the
     * post-topic title; it is also sent to the server and carried in the success event.
     */
    protected abstract String getType();

    @Override
    protected void initView(View view) {

        // Returning true consumes every touch on the root, so taps on empty areas do not fall
        // through to views underneath.
        getBinding().getRoot().setOnTouchListener((v, event) -> true);

        if (StringUtils.equals(getType(), "question")) {
            getBinding().tvTitle.setText(R.string.label_ask_questions);
        } else {
            getBinding().tvTitle.setText(R.string.label_post_topic);
        }

        // The keyboard is hidden first, then inputs are cleared at 50 ms and the screen is left at
        // 100 ms, so the clearing runs before navigation.
        getBinding().ivBack.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(getBinding().etContent);
            }
            postDelayed(this::clearCurrentData, 50);
            postDelayed(this::onBackPressed, 100);
        });

        getBinding().tvPublish.setOnClickListener(v -> publishThread());

        // The grid is set up only on API S and above; older versions get just a cache size and no
        // adapter.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            getBinding().rvImages.setItemViewCacheSize(0);
            initImageRecyclerview();
        } else {
            getBinding().rvImages.setItemViewCacheSize(8);
        }
    }

    private void initImageRecyclerview() {
        mThreadImageAdapter = new ThreadImageAdapter(getContext());
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        getBinding().rvImages.setLayoutManager(layoutManager);

        mThreadImageAdapter.addChildClickViewIds(R.id.iv_thread_take_photo,
                R.id.iv_thread_image, R.id.iv_thread_image_delete);
        mThreadImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                    int position) {
                // The data size includes the placeholder, so 7 means six images. For example, with
                // 2 images the size is 3 and the picker may return up to 7 - 3 = 4 more, reaching
                // 6.
                if (view.getId() == R.id.iv_thread_take_photo) {
                    int arraySize = mThreadImageAdapter.getData().size();
                    if (arraySize == 7) { //限制图片最大数量为6张
                        ToastUtils.showShort("最多只能添加 6 张图片");
                    } else {
                        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", true);
                        intent.putExtra("max_select_count", 7 - arraySize);
                        intent.putExtra("select_count_mode", 1);
                        launcher.launch(intent);
                    }
                } else if (view.getId() == R.id.iv_thread_image) {
                    // The index is position - 1 because getImages drops the placeholder; tapping
                    // grid position 3 opens image index 2.
                    ImageViewerActivity.launch(new ArrayList<>(Arrays.asList(getImages())), position - 1);
                } else if (view.getId() == R.id.iv_thread_image_delete) {
                    removeImageFile(mThreadImageAdapter.getItem(position));
                }

            }
        });

        // The placeholder is added before the adapter is attached, so the grid starts with only
        // the add cell.
        mThreadImageAdapter.addData(new ThreadImageAttachment());
        getBinding().rvImages.setAdapter(mThreadImageAdapter);
    }

    private String[] getImages() {
        // The array is one shorter than the adapter data because index 0 is the placeholder; 3
        // items yield 2 URLs.
        String[] images = new String[mThreadImageAdapter.getData().size() - 1];
        //遍历图片，去除拍照的第一张图片
        for (int i = 1; i < mThreadImageAdapter.getData().size(); i++) {
            images[i - 1] = mThreadImageAdapter.getData().get(i).getUrl();
        }
        return images;
    }

    /**
     * Title is checked before content, and the first empty one shows its toast and stops the
     * publish.
     */
    private void publishThread() {
        String title = getBinding().etTitle.getText().toString().trim();
        String content = getBinding().etContent.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            showToast(R.string.label_qa_title_not_empty);
            return;
        }
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.lable_content_not_empty);
            return;
        }

        Observable<JsonObject> observable;

        // On API S and above the image URLs are sent through createCourseQA; older versions call
        // createQA with the stored token and the course target type, and send no images.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            observable = mThreadService.createCourseQA(
                    mTargetId,
                    getType(),
                    title,
                    content,
                    getImages());
        } else {
            observable = mThreadService.createQA(ApiTokenUtils.getToken(), mTargetId, title, content, getType(),
                    StudyTargetType.course.toString());
        }

        observable.subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null) {
                    // The thread id is taken from "threadId" when present and from "id" otherwise.
                    String id = (jsonObject.get("threadId") != null ?
                            jsonObject.get("threadId") : jsonObject.get("id")).getAsString();
                    publishSuccess(id);
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                // The default error handling runs first, then the loading dialog is closed.
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * One upload observable is built per file; concat runs them one after another, so results
     * arrive in file order. The counter pairs each result with its file: with files A and B, the
     * first result goes to A and the second to B. A one-element array holds the counter so the
     * anonymous subscriber can change it. Each uploaded URL is read from the "message" key.
     */
    private void uploadImageFiles(File... imageFile) {
        List<Observable<HashMap<String, String>>> observableList = new ArrayList<>();
        for (File file : imageFile) {
            observableList.add(mCommonService.uploadImage(file, ApiTokenUtils.getToken()));
        }
        final int[] fileIndex = {0};
        Observable.concat(observableList).subscribe(new BaseSubscriber<HashMap<String, String>>() {
            @Override
            public void onNext(HashMap<String, String> result) {
                ThreadImageAttachment attachment = new ThreadImageAttachment(imageFile[fileIndex[0]++].getAbsolutePath(),
                        result.get("message"));
                mThreadImageAdapter.addData(attachment);
            }
        });
    }

    /**
     * On API S and above the grid is reset to only the placeholder, which keeps the offset-by-one
     * rule used elsewhere.
     */
    private void clearCurrentData() {
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            mThreadImageAdapter.getData().clear();
            mThreadImageAdapter.addData(new ThreadImageAttachment());
        }
        getBinding().etTitle.setText("");
        getBinding().etContent.setText("");
    }

    private void removeImageFile(ThreadImageAttachment attachment) {
        // The tapped attachment is removed from the adapter data by item, not by position.
        mThreadImageAdapter.remove(attachment);
    }

    private void publishSuccess(String threadId) {
        ToastUtils.showShort(R.string.label_th_create_success);
        clearCurrentData();
        // The event carries the type string and the code 56 and goes to the default EventBus
        // before the fragment navigates back.
        EventBus.getDefault().post(new MessageEvent<>(getType(), 56));
        onBackPressed();
    }

}
