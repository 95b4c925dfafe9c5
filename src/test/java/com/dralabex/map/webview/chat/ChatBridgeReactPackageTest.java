package com.dralabex.map.webview.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dralabex.module.common.security.Udid;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zentafen.common.EventBus.GetLastChatMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat page's JavaScript reaches ChatReactHelper, the module of ChatBridgeReactPackage:
 * it gets the device id through a callback, and the last message it reports goes out on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBridgeReactPackageTest {

    public static class LastMessages {
        final List<GetLastChatMsgEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(GetLastChatMsgEvent event) {
            events.add(event);
        }
    }

    @Test
    public void jsGetsTheDeviceIdAndReportsTheLastMessage() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        NativeModule module = new ChatBridgeReactPackage().createNativeModules(context).get(0);
        ChatBridgeModel chat = (ChatBridgeModel) module;
        assertEquals("ChatReactHelper", module.getName());

        List<Object> answer = new ArrayList<>();
        chat.getUnid(args -> answer.addAll(Arrays.asList(args)));
        Udid.with(context);
        assertFalse(Udid.fetch().isEmpty());
        assertEquals(Arrays.<Object>asList(Udid.fetch(), 1), answer);

        LastMessages host = new LastMessages();
        EventBus.getDefault().register(host);
        try {
            chat.getLastMsg("{\"timeText\":\"10:02\",\"content\":\"see you at the gate\"}");
        } finally {
            EventBus.getDefault().unregister(host);
            chat.onCatalystInstanceDestroy();
        }
        assertEquals(1, host.events.size());
        assertEquals("see you at the gate", host.events.get(0).getChatMsgInfo().getContent());
        assertEquals("10:02", host.events.get(0).getChatMsgInfo().getTimeText());
    }
}
