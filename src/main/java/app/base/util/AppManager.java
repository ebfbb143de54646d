/*
 * Keeps a process-wide list of live activities so groups of them can be finished by class.
 * Activities join with addActivity and leave with removeActivity, and finishActivities walks the
 * list finishing those whose exact class is among the ones given. The shared instance is created
 * lazily by either getInstance method.
 */
package app.base.util;

import android.app.Activity;

import java.util.Arrays;
import java.util.LinkedList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppManager {

    public static final Companion Companion = new Companion(null);
    public static AppManager instance;
    public final LinkedList<Activity> activities;

    /**
     * 伴生对象
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final AppManager getInstance() {
            synchronized (this) {
                if (AppManager.getInstance() == null) {
                    AppManager.setInstance(new AppManager());
                }
                AppManager appManager = AppManager.getInstance();
                return appManager;

            }
        }
    }

    public static final AppManager getInstance() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public static final void setInstance(AppManager appManager) {
        instance = appManager;
    }

    public AppManager() {
        activities = new LinkedList<>();
    }

    /**
     * 添加Activity到堆栈
     */
    public final AppManager addActivity(Activity activity) {
        // contains uses equals, so an activity added twice is stored once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        // Returns the shared instance rather than this, for chaining calls.
        return instance;
    }

    /**
     * 移除Activity
     */
    public final void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }


    /**
     * 关闭指定类名的所有Activity
     */
    public final AppManager finishActivities(Class<? extends Activity>... activityClasses) {
        for (Activity activity : activities) {
            // getClass matching is exact, so subclasses of a listed class are not finished; finish
            // only asks the activity to close, and it stays in the list until removeActivity is
            // called.
            if (Arrays.asList(Arrays.copyOf(activityClasses, activityClasses.length)).contains(activity.getClass())) {
                activity.finish();
            }
        }
        return instance;
    }


}
