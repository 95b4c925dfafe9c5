package com.dralabex.module.common.utils;

public class SystemUtil {

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
