package com.dralabex.module.common.network.okhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the server's envelope {"status", "code", "message", "data"}: a reply whose status is true
 * (or, without status, whose code is 0 or missing) hands its data, converted to T, to onSuccess;
 * any other reply, an HTTP error (with its status) or a failed request (-1) goes to onFail. Without a type, data arrives
 * as a Gson JsonElement (null for JSON null). A reply that is not an object is converted whole.
 */
public abstract class HttpCallback<T> extends Callback<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public HttpCallback() {
        this((Type) null);
    }

    public HttpCallback(Type type) {
        this.type = type;
    }

    public HttpCallback(Class<T> clazz) {
        this((Type) clazz);
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String msg);

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        JsonElement root = JsonParser.parseString(response.body().string());
        JsonElement data = root;
        if (root.isJsonObject()) {
            JsonObject obj = root.getAsJsonObject();
            int code = obj.has("code") && !obj.get("code").isJsonNull() ? obj.get("code").getAsInt() : 0;
            boolean ok = obj.has("status") && !obj.get("status").isJsonNull() ? obj.get("status").getAsBoolean() : code == 0;
            if (!ok) {
                String msg = obj.has("message") && !obj.get("message").isJsonNull() ? obj.get("message").getAsString() : null;
                throw new ApiException(code, msg);
            }
            data = obj.get("data");
        }
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return type == null ? (T) data : GSON.fromJson(data, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof ApiException) {
            onFail(((ApiException) e).code, e.getMessage());
        } else {
            onFail(-1, e.getMessage());
        }
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(response);
    }

    static class ApiException extends Exception {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
