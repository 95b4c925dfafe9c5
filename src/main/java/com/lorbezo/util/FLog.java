package com.lorbezo.util;

import com.dralabex.module.common.thread.IOThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Single-instance file logger. Writes are posted to IOThread, so callers never block on file I/O.
 */
public enum FLog
{
    INSTANCE;

    public final static long MAX_LOG_SIZE = 3 * 1024 * 1024;
    public final static String LOG_FILE = Constants.DIR_LOG + "/dralabex.log";

    private FileOutputStream out;
    private SimpleDateFormat tsFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static void i(String TAG, String str)
    {
        INSTANCE.write("INFO/" + TAG, str);
    }

    public static void e(String tag, String str)
    {
        INSTANCE.write("ERR/" + tag, str);
    }

    public static void e(String tag, Throwable e)
    {
        INSTANCE.write("ERR/" + tag, ebuilder(e).toString());
    }

    private static StringBuilder ebuilder(Throwable e)
    {
        StringBuilder builder = new StringBuilder(128);
        builder.append(e.toString());
        StackTraceElement[] ss = e.getStackTrace();
        for (StackTraceElement s : ss) {
            builder.append(s.toString()).append("\n");
        }
        return builder;
    }

    private void write(final String t, final String s)
    {

        IOThread.post(new Runnable() {
            public void run()
            {
                try {
                    // The stream opens once per process. The 3 MB (3145728-byte) limit is checked
                    // only when it opens, so the file can grow past it during a run.
                    if(out==null){
                        File f=new File(LOG_FILE);
                        //如果日志超过3M则删除文件
                        if(f.exists() && f.length() > MAX_LOG_SIZE){
                            f.delete();
                        }
                        if(!f.getParentFile().exists()){
                            f.getParentFile().mkdirs();
                        }
                        // Append mode keeps entries from earlier runs.
                        out=new FileOutputStream(f.getAbsolutePath(),true);
                    }
                    // Each entry is one line: timestamp, level/tag, message.
                    out.write(String.format("%s %s %s\n", tsFmt.format(new Date()), t, s).getBytes());
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Debug messages are dropped and nothing is written.
     */
    public static void d(String TAG, String str)
    {
    }

}
