package com.zentafen.util;

import java.io.File;
import java.io.IOException;

import fi.iki.elonen.SimpleWebServer;

/**
 * A local HTTP server that serves the files below wwwroot on the given port, started as soon as it
 * is made; {@link #stop()} ends it. The serving is NanoHTTPD's.
 */
public class NanoHTTP extends SimpleWebServer {

    public NanoHTTP(int port, File wwwroot) throws IOException {
        super(null, port, wwwroot, true);
        start(SOCKET_READ_TIMEOUT, false);
    }
}
