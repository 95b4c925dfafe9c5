package com.zentafen.util;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import fi.iki.elonen.SimpleWebServer;

/**
 * A local HTTP server that serves the files below wwwroot on the given port, started as soon as it
 * is made; {@link #stop()} ends it. The serving is NanoHTTPD's.
 */
public class NanoHTTP extends SimpleWebServer {

    public NanoHTTP(int port, File wwwroot) throws IOException {
        super(InetAddress.getLoopbackAddress().getHostAddress(), port, wwwroot, true);
        start(SOCKET_READ_TIMEOUT, false);
    }
}
