package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.IOThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The log behind the feedback page: lines go to a daily file, and prepareLogZip packs them into a
 * zip that the feedback URL names and that deleteLatestLogZip removes.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    @Before
    public void setUp() {
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
    }

    private static void waitForIo() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        IOThread.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void linesAreFiledZippedAndNamedForFeedback() throws Exception {
        LogUtils.init(new FileLogTree() {
            @Override
            public String generateLogUniqueName() {
                return "42_1700000000000";
            }
        });
        LogUtils.wtf("location", "first fix 50% late");
        LogUtils.prepareLogZip();
        waitForIo();

        assertEquals("?logName=42_1700000000000.zip", FileLogTree.generateUrlSuffixParms());
        File zip = new File(FileLogTree.getLogPath(), "zip/42_1700000000000.zip");
        String logged;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertTrue(entry.getName().endsWith(".log"));
            logged = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(logged, logged.contains("A/location: first fix 50% late"));

        FileLogTree.deleteLatestLogZip();
        waitForIo();
        assertFalse(zip.exists());
        assertEquals("", FileLogTree.generateUrlSuffixParms());
    }
}
