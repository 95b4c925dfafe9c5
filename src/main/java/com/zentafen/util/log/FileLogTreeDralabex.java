/*
 * Log tree whose output is switched on and off by one static flag shared by every instance, and
 * which names each log after the user id and the current time.
 */
package com.zentafen.util.log;

import com.dralabex.module.common.log.FileLogTree;
import com.zentafen.util.UserManager;

public class FileLogTreeDralabex extends FileLogTree {
    public static boolean enable;
    @Override
    public String generateLogUniqueName(){
        // There is no separator: user id 42 at time 1000 ms gives "421000".
        return UserManager.getUserID()+String.valueOf(System.currentTimeMillis());//格式: userid时间戳
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return enable;
    }
}
