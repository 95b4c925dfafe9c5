package com.lorbezo.maps.downloader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that tells the listener how much of it has been read; a null listener is told
 * nothing.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mBody;
    private final ProgressListener mListener;
    private BufferedSource mSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mSource == null) {
            mSource = Okio.buffer(counting(mBody.source()));
        }
        return mSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long mRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                mRead += read != -1 ? read : 0;
                if (mListener != null) {
                    mListener.onProgress(mRead, mBody.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
