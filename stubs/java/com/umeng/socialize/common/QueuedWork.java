// Stand-in for UMeng's share SDK (QueuedWork): only the thread-pool switch that the code sets.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
