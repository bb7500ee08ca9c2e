/*
 * Builds a fixed lookup table that tells the greenrobot EventBus which methods of each listed
 * screen receive events, with their event type, delivery thread, priority and sticky flag, so
 * registration can use these entries instead of scanning classes by reflection. The static block
 * fills a class-keyed map once, when the class is first loaded, through putIndex, and
 * getSubscriberInfo only reads from it afterwards. Each entry names its handler as a string, so
 * renaming a listed handler or changing its parameter type breaks registration of that class at
 * runtime, not at compile time.
 */
package com.weldemex.kuozhi.core;

import com.weldemex.kuozhi.core.bean.event.ErrorBookFilterChooseEvent;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.message.NewsFragment;
import com.weldemex.kuozhi.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.kuozhi.core.ui.message.imChat.CourseChatActivity;
import com.weldemex.kuozhi.core.ui.message.imList.FriendListActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.kuozhi.core.ui.study.course.v2.catalogue.CourseCatalogueFragment;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.download.v1.DownloadManagerActivity;
import com.weldemex.kuozhi.core.ui.study.download.v1.DownloadSelectActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.fragment.CourseFilterChooseFragment;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksFragment;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.homework.HomeworkActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.homework.common.HWQuestionFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.EssayFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.QuestionTypeBaseFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.SelectQuestionFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.TestpaperActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity;
import com.weldemex.kuozhi.core.ui.study.thread.DiscussDetailActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the index contract that EventBus queries per subscriber class; an EventBus built with
 * this index calls getSubscriberInfo while collecting a subscriber's methods, once for the class
 * and once per superclass it walks up to.
 */
public class ESEventBusIndex implements SubscriberInfoIndex {
  /**
   * Keyed by the exact subscriber class object; written only during static initialization, so
   * later lookups are reads of a map that no longer changes.
   */
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    // Must be assigned before the putIndex calls below, since putIndex writes into it and static
    // initializers run top to bottom.
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // Entry format, traced for this one: true lets EventBus continue to the superclass's entry,
    // and the five-argument SubscriberMethodInfo reads name, event type, thread mode MAIN,
    // priority 0 and sticky true, so a sticky MessageEvent posted earlier is delivered on the main
    // thread as soon as the activity registers.
    putIndex(new SimpleSubscriberInfo(ItemBankExerciseStudyActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(DownloadSelectActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onDownloadStatus", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(ClassroomActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    // With only a name and event type, the library defaults apply: POSTING thread mode, priority
    // 0, not sticky; the handler runs on whichever thread posts. The same holds for
    // MainAssessmentActivity, BaseActivity.onCredentialExpired and SelectQuestionFragment.
    putIndex(new SimpleSubscriberInfo(DownloadManagerActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("getReceiveDeleteVideoCacheMessage", MessageEvent.class),
    }));

    // Two handlers for the same MessageEvent type: each matching post invokes both,
    // onReceiveMessage synchronously on the posting thread and onFinishTask on the main thread,
    // and both also get the last sticky MessageEvent at registration.
    putIndex(new SimpleSubscriberInfo(CourseTasksFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(CourseProjectActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onBackStudyVisible", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(EssayFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onPictureMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    // Because every entry here passes true for superclass checking, any subclass that registers
    // also picks up the handlers listed for this base class, so the same event can reach both a
    // subclass handler and this one.
    putIndex(new SimpleSubscriberInfo(BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(ClassroomChatActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onClearChatHistory", MessageEvent.class, ThreadMode.MAIN),
    }));

    // It carries no sticky flag, so it receives only MessageEvents posted while the activity is
    // registered.
    putIndex(new SimpleSubscriberInfo(DiscussDetailActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(MainAssessmentActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(QuestionTypeBaseFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onRefreshTestPaperMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(NewsFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onRefreshMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(CourseCacheManagerActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLiveCloudUpdatePlayerMessage", MessageEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onLiveCloudReplayMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(ItemBankExerciseActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    // The only entry keyed on ErrorBookFilterChooseEvent; EventBus matches handlers by event
    // class, so posts of MessageEvent never reach this handler.
    putIndex(new SimpleSubscriberInfo(CourseFilterChooseFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", ErrorBookFilterChooseEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(CourseChatActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onClearMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    // The second handler uses default POSTING mode, so unlike onReceiveMessage it may run off the
    // main thread if the event is posted from a background thread.
    putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
    }));

    // Compared with CourseTasksFragment, onFinishTask here is not sticky, so only onReceiveMessage
    // gets a previously posted sticky event at registration.
    putIndex(new SimpleSubscriberInfo(CourseTasksGammaFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onBackStudy", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(LessonVideoPlayerActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(CourseSetActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(CourseStudyActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onBackStudyVisible", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(HomeworkActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveAnswerMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(HWQuestionFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onPictureMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(TestpaperActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onChangerAnswerMessage", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(CourseCatalogueFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onBackStudy", MessageEvent.class, ThreadMode.MAIN),
    }));

    // Sticky combined with POSTING: the replayed sticky event is delivered synchronously on the
    // thread that calls register.
    putIndex(new SimpleSubscriberInfo(FriendListActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(SelectQuestionFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
    }));

  }

  /**
   * Stores the entry under the class it reports; a second entry for the same class would replace
   * the first, so each subscriber class must appear once with all its methods.
   */
  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  /**
   * Returns the prebuilt entry for exactly this class, or null for any class not listed, in which
   * case EventBus falls back to reflection for that class.
   */
  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    // Both branches amount to returning the map lookup; null is the value EventBus expects for a
    // class that is not indexed, not an error.
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
