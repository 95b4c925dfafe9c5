package com.elvator.library.react.reconsitution;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dralabex.module.common.LibCommonCtx;
import com.elvator.entrance.bean.PoiBean;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbezo.maps.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rn.Js;
import rn.ShadowCatalystInstanceImpl.JsCall;

/**
 * A footprint page asks the headless footprint bundle for a block's time: the task goes to
 * JavaScript with its parameters and id, and the script's answer through ZujiAlgorithmApiBridge
 * reaches the page.
 */
@RunWith(AppTestRunner.class)
public class AlgorithmReactManagerTest {

    @Before
    @After
    public void forgetTheManager() throws Exception {
        Field field = AlgorithmReactManager.class.getDeclaredField("algorithmReactManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void aTaskGoesToTheScriptAndItsAnswerComesBack() {
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
        AlgorithmReactManager.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ZujiDayDetailBean block = new Gson().fromJson(
                "{\"start_time\":1700000000,\"date\":\"2023-11-15\",\"tz\":8}", ZujiDayDetailBean.class);
        List<String> answers = new ArrayList<>();

        ZujiNative2RnManager.getTimeStr(block, answers::add);

        JsCall task = Js.await(AlgorithmReactManager.ZUJI_JSBUNDLE_NAME, "AppRegistry", "startHeadlessTask");
        assertEquals("javainvokeDispatch", task.args.getString(1));
        ReadableMap params = task.args.getMap(2);
        assertEquals("getTimeStr", params.getString("taskNameDefine"));
        assertEquals(1700000000, params.getInt("time"));
        assertEquals("2023-11-15", params.getString("nowDay"));
        assertEquals(8, params.getInt("tz"));

        WritableMap result = Arguments.createMap();
        result.putInt("taskId", params.getInt("taskId"));
        result.putString("result", "06:13");
        ((ZujiAlgorithmApiBridge) task.bridge.getNativeModule("ZujiAlgorithmApiBridge")).handleTaskResult(result);

        assertEquals(Arrays.asList("06:13"), answers);
    }

    /** A block's place, rating and text go to the script as JSON, quotes in the text and all. */
    @Test
    public void aSavedPlaceGoesAsJsonWithTheQuotesOfItsText() {
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
        AlgorithmReactManager.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Gson gson = new Gson();
        ZujiDayDetailBean block = gson.fromJson("{\"_id\":\"b1\",\"score\":4,\"blog\":\"The \\\"Thunder\\\" Gate\"}",
                ZujiDayDetailBean.class);
        PoiBean poi = gson.fromJson("{\"name\":\"Senso-ji\",\"address\":\"2-3-1 Asakusa\",\"lat\":35.7148,\"lng\":139.7967}",
                PoiBean.class);

        ZujiNative2RnManager.saveBlockPOI(block, poi, result -> { });

        JsCall task = Js.await(AlgorithmReactManager.ZUJI_JSBUNDLE_NAME, "AppRegistry", "startHeadlessTask");
        JsonObject sent = JsonParser.parseString(task.args.getMap(2).getString("poiInfo")).getAsJsonObject();
        assertEquals("The \"Thunder\" Gate", sent.get("blog").getAsString());
        assertEquals("Senso-ji", sent.get("name").getAsString());
        assertEquals("4", sent.get("score").getAsString());
    }
}
