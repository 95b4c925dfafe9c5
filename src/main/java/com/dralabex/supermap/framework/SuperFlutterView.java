/*
 * A FlutterView that creates and runs its own engine from a FlutterEngineGroup in the constructor,
 * binds it to the host activity, and routes Dart calls on one MethodChannel to handlers registered
 * by method name. The static create methods also register the view as a lifecycle observer, which
 * is what drives the rest. onStart posts the engine attach and the initial route run, onResume and
 * onPause forward state to the engine, and onDestroy tears everything down once. Touch and back
 * events reach Flutter only when an EventInterceptListener accepts them. Private FlutterView and
 * engine members are read through reflection.
 */
package com.dralabex.supermap.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.reflect.Reflect;
import com.dralabex.module.common.reflect.ReflectException;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.view.FlutterMain;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SuperFlutterView extends FlutterView implements MethodChannel.MethodCallHandler, DefaultLifecycleObserver {

    private static final String FRAMEWORK_RESTORATION_BUNDLE_KEY = "framework";
    private static final String PLUGINS_RESTORATION_BUNDLE_KEY = "plugins";
    static final String TAG = "SuperFlutterView";
    //屏幕像素密度
    public final float pixelRadio;
    public MethodChannel channel;
    private FragmentActivity activity;
    /**
     * Keyed by MethodCall.method. Handlers may be wrapped so they run on the UI or IO thread. The
     * map is cleared on destroy, after which every call gets notImplemented.
     */
    private final Map<String, ChannelCall> methodHandleMap = new HashMap<>();
    private FlutterEngine flutterEngine;
    private FlutterEngineGroup flutterEngineGroup;
    private PlatformPlugin platformPlugin;
    private InitCallback initCallback;
    private EventInterceptListener eventInterceptListener;
    private String initRoute;
    private boolean isDestroyed = false;
    /**
     * Mirrors every listener added through the override below, so onDestroy can unregister each
     * one from the superclass.
     */
    private final Set<FlutterUiDisplayListener> mFlutterUiDisplayListeners = new HashSet<>();
    /**
     * Caches the reflected isAttachedToJni Method for each engine, so the lookup runs only once
     * per engine.
     */
    private Map<FlutterEngine, Method> flutterMethods = new HashMap<>();
    /**
     * While true, onMethodCall returns without calling result, so Dart receives no reply.
     */
    private boolean stopMethodHandle = false;
    /**
     * Set when FlutterView accepted an ACTION_DOWN. While it is set, later non-DOWN events bypass
     * the listener and go straight to FlutterView.
     */
    boolean dispatchedDownEvent = false;

    private String mainDartFunctionName;

    /**
     * 设置初始化完成的回调接口
     *
     * @param initCallback 初始化回调接口
     */
    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public FlutterEngine getFlutterEngine() {
        return this.flutterEngine;
    }

    /**
     * Same as the full create, with RenderMode.surface.
     */
    static SuperFlutterView create(FragmentActivity activity,
                                   String route,
                                   String methodChannel,
                                   FlutterEngineGroup flutterEngineGroup,
                                   String flutterFunctionName) {
        return create(activity, RenderMode.surface, route, methodChannel, flutterEngineGroup, flutterFunctionName);
    }

    /**
     * The engine starts running the Dart entrypoint with initRoute right away, but the view is not
     * attached to it until onStart. The context must implement ExclusiveAppComponent<Activity>, or
     * the cast in the attach call throws.
     */
    public SuperFlutterView(FragmentActivity context,
                            RenderMode renderMode,
                            String methodChannel,
                            String initRoute,
                            @NonNull FlutterEngineGroup flutterEngineGroup,
                            String mainDartFunctionName) {
        super(context, renderMode, TransparencyMode.transparent);
        this.mainDartFunctionName = mainDartFunctionName;
        this.initRoute = initRoute;
        pixelRadio = getResources().getDisplayMetrics().density;
        activity = context;
        final FlutterLoader flutterLoader = FlutterInjector.instance().flutterLoader();
        //从FlutterEngineGroup创建FlutterEngine
        this.flutterEngineGroup = flutterEngineGroup;
        flutterEngine = flutterEngineGroup.createAndRunEngine(
                context,
                new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), mainDartFunctionName),
                initRoute);
        //关联flutterEngine和Activity
        flutterEngine.getActivityControlSurface().attachToActivity((ExclusiveAppComponent<Activity>) context, context.getLifecycle());
        channel = new MethodChannel(flutterEngine.getDartExecutor(), methodChannel);
        channel.setMethodCallHandler(this);
        platformPlugin = new PlatformPlugin(context, flutterEngine.getPlatformChannel());
    }

    /**
     * Looks up the non-public isAttachedToJni on the engine's runtime class and invokes it. Any
     * failure, such as a missing method or an invoke error, is reported as true, so callers go
     * ahead as if the engine were attached.
     */
    public boolean isAttachJNI(FlutterEngine flutterEngine) {
        try {
            Method attachJNIMethod = flutterMethods.get(flutterEngine);
            if (attachJNIMethod == null) {
                Class flutterEngineClass = Class.forName(flutterEngine.getClass().getName());
                attachJNIMethod = flutterEngineClass.getDeclaredMethod("isAttachedToJni");
                attachJNIMethod.setAccessible(true);
                flutterMethods.put(flutterEngine, attachJNIMethod);
            }
            return (Boolean) attachJNIMethod.invoke(flutterEngine);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 通过反射获取SurfaceView对象
     *
     * @return 如果是使用Surface模式, 返回SurfaceView对象, 如果是TextureView返回null
     */
    public FlutterSurfaceView getSurfaceView() {
        // Reads FlutterView's private renderSurface. It returns null when that field holds another
        // type or reflection throws.
        try {
            Reflect reflect = Reflect.on(this);
            Object value = reflect.get("renderSurface");
            if (!(value instanceof FlutterSurfaceView)) {
                value = null;
            }
            return (FlutterSurfaceView) value;
        } catch (ReflectException e) {
            return null;
        }
    }

    /**
     * 通过反射获取TextureView对象
     *
     * @return 如果是使用Texture模式, 返回TextureView对象, 如果是SurfaceView返回null
     */
    public FlutterTextureView getTextureView() {
        try {
            Reflect reflect = Reflect.on(this);
            Object value = reflect.get("renderSurface");
            if (!(value instanceof FlutterTextureView)) {
                value = null;
            }
            return (FlutterTextureView) value;
        } catch (ReflectException e) {
            return null;
        }
    }

    /**
     * 获取SurfaceHolder的回调接口
     *
     * @return SurfaceHolder.Callback 接口, 非Surface模式时返回null
     */
    public SurfaceHolder.Callback getSurfaceHolderCallback() {
        // Reads the private surfaceCallback of the surface view. Unlike the two getters above, a
        // ReflectException here is not caught.
        FlutterSurfaceView surfaceView = getSurfaceView();
        if (surfaceView != null) {
            Reflect reflect = Reflect.on(surfaceView);
            Object value = reflect.get("surfaceCallback");
            return (SurfaceHolder.Callback) value;
        }
        return null;
    }

    /**
     * Registering as an observer is what makes onStart, onResume, onPause and onDestroy run. A
     * view built with the constructor alone gets none of them.
     */
    static SuperFlutterView create(FragmentActivity activity,
                                   RenderMode renderMode,
                                   String route,
                                   String methodChannel,
                                   FlutterEngineGroup flutterEngineGroup,
                                   String mainDartFunctionName) {
        SuperFlutterView superFlutterView = new
                SuperFlutterView(activity, renderMode, methodChannel, route, flutterEngineGroup, mainDartFunctionName);
        activity.getLifecycle().addObserver(superFlutterView);
        return superFlutterView;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Posted to the current thread's looper so the attach runs after the current lifecycle
        // dispatch. A failure in the attach or the initial run is only logged.
        new Handler().post(() -> {
            try {
                LogUtils.d(TAG, "onStart attachToFlutterEngine");
                attachToFlutterEngine(flutterEngine);
                doInitialFlutterViewRun(initRoute);
            } catch (Exception e) {
                LogUtils.e(TAG, "onStart", e);
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LogUtils.d(TAG, "SuperFlutterView  onDestroy");
        //这里防止重复destroy
        if (isDestroyed) {
            return;
        }
        // Cleared first so no init callback can fire once teardown has begun.
        initCallback = null;
        // If any step throws, the remaining steps are skipped, but activity is still released and
        // isDestroyed still set after the catch.
        try {
            activity.getLifecycle().removeObserver(this);

            if (!mFlutterUiDisplayListeners.isEmpty()) {
                // Iterates over a copy because removeOnFirstFrameRenderedListener also removes
                // from mFlutterUiDisplayListeners. Iterating the set directly would throw
                // ConcurrentModificationException.
                for (FlutterUiDisplayListener listener : new ArrayList<>(mFlutterUiDisplayListeners)) {
                    removeOnFirstFrameRenderedListener(listener);
                }
            }
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            channel.setMethodCallHandler(null);
            methodHandleMap.clear();
            flutterMethods.clear();
            // The plugin is destroyed and the view detached while the engine is still referenced.
            // The fields are nulled only afterwards.
            platformPlugin.destroy();
            detachFromFlutterEngine();
            platformPlugin = null;
            flutterEngine = null;
            channel = null;
            detachAllViewsFromParent();
        } catch (Exception e) {

        }
        activity = null;
        isDestroyed = true;
    }

    /**
     * 通过反射清除TextInputPlugin的输入处理并移除textInputPlugin
     */
    private void removeTextInputPlugin() {
        // Needs a non-null flutterEngine. It clears the method handler on the engine's channel and
        // on the plugin's own channel, then nulls FlutterView's textInputPlugin field. Reflection
        // failures leave the field untouched.
        flutterEngine.getTextInputChannel().setTextInputMethodHandler(null);
        try {
            Reflect reflect = Reflect.on(this);
            final TextInputPlugin textInputPlugin = (TextInputPlugin) reflect.get("textInputPlugin");
            reflect = Reflect.on(textInputPlugin);
            final TextInputChannel textInputChannel = (TextInputChannel) reflect.get("textInputChannel");
            textInputChannel.setTextInputMethodHandler(null);
            reflect = Reflect.on(this);
            reflect.set("textInputPlugin", null);
        } catch (ReflectException e) {
            //ignore
        }
    }

    @Override
    public void addOnFirstFrameRenderedListener(@NonNull FlutterUiDisplayListener listener) {
        // Tracked so onDestroy can remove it.
        mFlutterUiDisplayListeners.add(listener);
        super.addOnFirstFrameRenderedListener(listener);
    }

    @Override
    public void removeOnFirstFrameRenderedListener(@NonNull FlutterUiDisplayListener listener) {
        mFlutterUiDisplayListeners.remove(listener);
        super.removeOnFirstFrameRenderedListener(listener);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    public void onPause() {
        // Skipped after destroy, when the engine is null, and when the engine reports it is not
        // attached to JNI.
        if (flutterEngine != null && isAttachJNI(flutterEngine)) {
            flutterEngine.getLifecycleChannel().appIsInactive();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    public void onResume() {
        try {
            if (flutterEngine != null) {
                // platformPlugin is non-null whenever flutterEngine is, because onDestroy nulls
                // both together.
                flutterEngine.getLifecycleChannel().appIsResumed();
                platformPlugin.updateSystemUiOverlays();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onResume", e);
        }
    }

    /**
     * 设置初始路由并执行Dart入口, 完成后回调initCallback
     */
    private void doInitialFlutterViewRun(String route) {
        // When Dart is already executing, as it is after createAndRunEngine in the constructor,
        // only the one-shot callback fires. Otherwise the route is set before the entrypoint runs,
        // so Dart reads it at startup.
        if (flutterEngine.getDartExecutor().isExecutingDart()) {
            if (initCallback != null) {
                initCallback.onInitFinished();
                // Nulled so the callback fires at most once, even if onStart runs again.
                initCallback = null;
            }
            return;
        }
        NavigationChannel navigationChannel = flutterEngine.getNavigationChannel();
        navigationChannel.setInitialRoute(route);
        DartExecutor.DartEntrypoint entrypoint = new DartExecutor.DartEntrypoint(
                FlutterMain.findAppBundlePath(), mainDartFunctionName);
        flutterEngine.getDartExecutor().executeDartEntrypoint(entrypoint);
        if (initCallback != null) {
            initCallback.onInitFinished();
            initCallback = null;
        }
    }

    /**
     * 设置触摸事件监听(用来控制)
     *
     * @param listener 触摸事件监听接口
     */
    public void setEventInterceptListener(EventInterceptListener listener) {
        this.eventInterceptListener = listener;
    }

    /**
     * 处理返回键事件
     *
     * @return true为flutter层返回上一路由, false为未处理
     */
    public boolean onBackPressed() {
        // The route is popped only when a listener exists and returns true. Otherwise false is
        // returned and the host handles the back press.
        if (eventInterceptListener != null && eventInterceptListener.onBackPressed()) {
            NavigationChannel navigationChannel = flutterEngine.getNavigationChannel();
            navigationChannel.popRoute();
            return true;
        }
        return false;
    }

    public void setMethodHandle(String method, ChannelCall handle) {
        // Each call is forwarded through UiThread.run, so the handler runs on the UI thread.
        methodHandleMap.put(method, (methodCall, callResult) -> UiThread.run(() -> handle.onCall(methodCall, callResult)));
    }

    public void setMethodHandleOnIOThread(String method, ChannelCall handle) {
        // The handler is posted to the IO thread. An exception it throws there is outside the try
        // in onMethodCall, so no error result is sent for it.
        methodHandleMap.put(method, (methodCall, callResult) -> IOThread.post(() -> handle.onCall(methodCall, callResult)));
    }

    public void setMethodhandleOnFlutterThread(String method, ChannelCall handle) {
        // Stored unwrapped, so the handler runs on whatever thread invokes onMethodCall.
        methodHandleMap.put(method, handle);
    }

    /**
     * 转换flutter逻辑像素到系统像素 逻辑像素 * pixelRadio = 真实像素
     *
     * @param logicPixel 逻辑像素
     * @return 非密度像素
     */
    public float fromLogicPixel(double logicPixel) {
        // With a density of 2.75, 100 logical pixels become 275 pixels.
        return (float) (logicPixel * pixelRadio);
    }

    /**
     * 转换系统像素到flutter逻辑像素 真实像素 / pixelRadio = 逻辑像素
     *
     * @param realPixel 非密度像素
     * @return flutter逻辑像素
     */
    public double toLogicPixel(float realPixel) {
        // With a density of 2.75, 275 pixels become 100 logical pixels.
        return realPixel / pixelRadio;
    }

    /**
     * Same conversion, using the density from any context, for use without a view instance.
     */
    public static double toLogicPixel(Context context, float realPixel) {
        return realPixel / context.getResources().getDisplayMetrics().density;
    }

    /**
     * flutter flutterview onstop
     */
    public void onStop() {

    }

    public void setStopMethodHandle(boolean stop) {
        stopMethodHandle = stop;
    }

    /**
     * 初始化完成回调接口
     */
    public interface InitCallback {

        /**
         * 初始化结束时调用
         */
        void onInitFinished();

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Returns without calling error or notImplemented.
        if (stopMethodHandle) {
            return;
        }
        // An unregistered name, including any name after onDestroy cleared the map, gets
        // notImplemented.
        ChannelCall handle = methodHandleMap.get(call.method);
        if (handle != null) {
            try {
                MethodCallResult callResult = new MethodCallResult(result);
                handle.onCall(call, callResult);
            } catch (Exception e) {
                // After an exception the call is logged and answered with an error.
                Log.e(TAG, "onMethodCall exception, method:" + call.method + " args:" + call.arguments, e);
                result.error("onMethodCall", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, every event is refused, so parents handle it. After FlutterView
        // accepts a DOWN, each MOVE or UP goes straight to it. Every DOWN, and any event with no
        // gesture in progress, goes to the listener first. For example, DOWN is accepted and the
        // flag is set, MOVE and UP bypass the listener, and the next DOWN asks the listener again.
        // The flag is not reset on UP.
        if (eventInterceptListener == null) {
            return false;
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && dispatchedDownEvent) {
            return super.onTouchEvent(event);
        } else if (eventInterceptListener.onTouchEvent(event)) {
            // The flag is set only when both the listener and FlutterView accept a DOWN. Any other
            // accepted event clears it and still returns false.
            boolean result = super.onTouchEvent(event);
            if (result && event.getAction() == MotionEvent.ACTION_DOWN) {
                dispatchedDownEvent = true;
                return true;
            } else {
                if (dispatchedDownEvent) {
                    dispatchedDownEvent = false;
                }
                return false;
            }
        } else {
            if (dispatchedDownEvent) {
                dispatchedDownEvent = false;
            }
            return false;
        }

    }

    @Override
    public boolean checkInputConnectionProxy(View view) {
        // After destroy, the view accepts no view as an input connection proxy.
        if (isDestroyed) {
            return false;
        }
        return super.checkInputConnectionProxy(view);
    }

    /**
     * 触摸事件监听(用来控制)
     */
    public interface EventInterceptListener {

        /**
         * 处理事件
         *
         * @param event event
         * @return true为flutter层消费, false为系统消费
         */
        boolean onTouchEvent(MotionEvent event);

        /**
         * 处理返回键事件
         *
         * @return true时由flutter层返回上一路由
         */
        boolean onBackPressed();

    }

}
