/*
 * Native module, exposed to JS as "ZujiAlgorithmApiBridge", that pairs headless JS tasks with Java
 * result callbacks. startJsTask stores each listener in a static map under an id from a shared
 * counter and writes the first id into the Bundle as "taskId". It then starts the task, creating
 * the React context first if none exists yet. The JS side answers by calling handleTaskResult with
 * a map holding the same taskId, which runs the matching listener and drops its entry. The counter
 * and the map are static, so every module instance and every caller share them.
 */
package com.elvator.library.react.reconsitution;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.facebook.react.jstasks.HeadlessJsTaskEventListener;
import com.dralabex.module.common.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ZujiAlgorithmApiBridge extends ReactContextBaseJavaModule {
    private static final String TAG = "ZujiAlgorithmApiBridge";
    private static AtomicInteger taskCounter = new AtomicInteger(0);
    private static ConcurrentHashMap<Integer, JSTaskResultListener> listeners = new ConcurrentHashMap<>();

    ZujiAlgorithmApiBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZujiAlgorithmApiBridge";
    }

    @ReactMethod
    public void handleTaskResult(ReadableMap result) {
        // If reading "taskId" throws, the finally block removes key -1. The counter starts at 0
        // and reaches -1 only after wrapping past Integer.MAX_VALUE.
        int taskId = -1;
        try {
            taskId = result.getInt("taskId");
            JSTaskResultListener listener = listeners.get(taskId);
            if (listener != null) {
                listener.onJSTaskResult(result);
            }

        } catch (Exception ex) {
            LogUtils.e(TAG, "ex:" + ex);
        } finally {
            // Runs even when the listener throws, so each id is answered at most once. A second
            // result with the same id finds no listener and does nothing.
            listeners.remove(taskId);
        }
    }

    static void startJsTask(
            final ReactInstanceManager reactInstanceManager,
            String taskName,
            final Bundle bundle,
            int timeout,
            final JSTaskResultListener... listeners) {
        UiThreadUtil.assertOnUiThread();

        for (int i = 0, length = listeners.length; i < length; i++) {
            JSTaskResultListener listener = listeners[i];
            // Example: with the counter at 5 and listeners a and b, a is stored under 5 and b
            // under 6. The Bundle carries taskId 5 and the counter moves on to 7.
            int taskId = taskCounter.getAndIncrement();
            ZujiAlgorithmApiBridge.listeners.put(taskId, listener);
            // only the first listener's id is passed to the js task
            if (i < 1) {
                bundle.putInt("taskId", taskId);
            }
        }
        // The last argument lets the headless task run while the app is in the foreground. The
        // timeout is in milliseconds.
        final HeadlessJsTaskConfig taskConfig = new HeadlessJsTaskConfig(
                taskName, Arguments.fromBundle(bundle), timeout, true);
        ReactContext context = reactInstanceManager.getCurrentReactContext();
        if (context == null) {
            // Without a context, the task waits for initialization. The listener removes itself
            // after starting the task, so a later re-initialization does not start it again.
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    invokeStartTask(context, taskConfig);
                    reactInstanceManager.removeReactInstanceEventListener(this);
                }
            });
            // Avoids a second context build when one is already under way, for example from an
            // earlier call still waiting on its listener.
            if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
                reactInstanceManager.createReactContextInBackground();
            }
        } else {
            invokeStartTask(context, taskConfig);
        }
    }

    private static void invokeStartTask(ReactContext context, HeadlessJsTaskConfig taskConfig) {
        final HeadlessJsTaskContext headlessJsTaskContext = HeadlessJsTaskContext.getInstance(context);
        // A one-element array because the anonymous listener needs an effectively final holder.
        // The id is known only after startTask returns, which happens after the listener is added.
        final int[] startedTaskId = {-1};
        headlessJsTaskContext.addTaskEventListener(new HeadlessJsTaskEventListener() {
            @Override
            public void onHeadlessJsTaskStart(int taskId) {
                LogUtils.d(TAG, "js task start :taskId=" + taskId);
            }

            @Override
            public void onHeadlessJsTaskFinish(int taskId) {
                LogUtils.d(TAG, "js task finish");
                // Other headless tasks on the same context also fire this callback. Only the
                // finish of the task started here detaches the listener.
                if (taskId == startedTaskId[0]) {
                    headlessJsTaskContext.removeTaskEventListener(this);
                }
            }
        });
        startedTaskId[0] = headlessJsTaskContext.startTask(taskConfig);
    }


    public interface JSTaskResultListener {
        void onJSTaskResult(ReadableMap result);
    }
}
