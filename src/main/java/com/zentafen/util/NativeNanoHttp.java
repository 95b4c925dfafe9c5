package com.zentafen.util;

import java.io.File;
import java.io.IOException;

/**
 * 基于 NanoHTTP 的本地 HTTP 服务
 */
public class NativeNanoHttp extends NanoHTTP {


    /**
     * Port and wwwroot go straight to NanoHTTP, and any IOException it throws reaches the caller.
     */
    public NativeNanoHttp(int port, File wwwroot) throws IOException {
        super(port, wwwroot);
    }


}
