package com.zentafen.feature.keepalive;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push service takes its start command and asks to be restarted with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TTMQTTPushServiceTest {

    @Test
    public void startCommandIsKeptForARestart() {
        TTMQTTPushService service = Robolectric.buildService(TTMQTTPushService.class).create().get();
        int result = service.onStartCommand(new Intent(TTMQTTPushService.ACTION_START_FROM_ZENTAFEN), 0, 1);
        assertEquals(Service.START_REDELIVER_INTENT, result);
    }
}
