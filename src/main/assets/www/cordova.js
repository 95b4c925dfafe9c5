// Plain Cordova page script for cordova-android 10's native bridge: cordova.exec through window._cordovaNative, plugin results back through cordova.callbackFromNative, and a sticky deviceready event.
(function () {
    if (window.cordova && window.cordova.exec) {
        return;
    }
    var EVAL_BRIDGE = 3; // the native evaluates cordova.callbackFromNative(...) scripts
    var nativeBridge = window._cordovaNative;
    var bridgeSecret = -1;
    var deviceReady = false;
    var modules = {};

    var cordova = {
        version: '10.1.1',
        platformId: 'android',
        callbackId: Math.floor(Math.random() * 2000000000),
        callbacks: {},
        callbackStatus: {
            NO_RESULT: 0, OK: 1, CLASS_NOT_FOUND_EXCEPTION: 2, ILLEGAL_ACCESS_EXCEPTION: 3,
            INSTANTIATION_EXCEPTION: 4, MALFORMED_URL_EXCEPTION: 5, IO_EXCEPTION: 6,
            INVALID_ACTION: 7, JSON_EXCEPTION: 8, ERROR: 9
        },
        require: function (id) {
            return modules[id];
        },
        exec: exec,
        callbackFromNative: function (callbackId, isSuccess, status, args, keepCallback) {
            var callback = cordova.callbacks[callbackId];
            if (!callback) {
                return;
            }
            if (isSuccess && status === cordova.callbackStatus.OK) {
                callback.success && callback.success.apply(null, args);
            } else if (!isSuccess) {
                callback.fail && callback.fail.apply(null, args);
            }
            if (!keepCallback) {
                delete cordova.callbacks[callbackId];
            }
        },
        fireDocumentEvent: function (type, data) {
            var event = document.createEvent('Events');
            event.initEvent(type, false, false);
            if (data) {
                for (var key in data) {
                    event[key] = data[key];
                }
            }
            document.dispatchEvent(event);
        }
    };

    function exec(success, fail, service, action, args) {
        if (bridgeSecret < 0) {
            fail && fail('cordova bridge is not ready');
            return;
        }
        var callbackId = service + cordova.callbackId++;
        if (success || fail) {
            cordova.callbacks[callbackId] = {success: success, fail: fail};
        }
        processMessages(nativeBridge.exec(bridgeSecret, service, action, callbackId, JSON.stringify(args || [])));
    }

    // Messages the native hands back in its packed form: "<length> <message>" each, "*" when more wait.
    function processMessages(packed) {
        while (packed) {
            if (packed === '*') {
                packed = nativeBridge.retrieveJsMessages(bridgeSecret, false);
                continue;
            }
            var space = packed.indexOf(' ');
            var length = +packed.slice(0, space);
            processMessage(packed.substr(space + 1, length));
            packed = packed.slice(space + 1 + length);
        }
    }

    function processMessage(message) {
        var kind = message.charAt(0);
        if (kind === 'J') {
            (0, eval)(message.slice(1));
        } else if (kind === 'S' || kind === 'F') {
            var keepCallback = message.charAt(1) === '1';
            var statusEnd = message.indexOf(' ', 2);
            var status = +message.slice(2, statusEnd);
            var idEnd = message.indexOf(' ', statusEnd + 1);
            var callbackId = message.slice(statusEnd + 1, idEnd);
            cordova.callbackFromNative(callbackId, kind === 'S', status, buildPayload(message.slice(idEnd + 1)), keepCallback);
        }
    }

    function buildPayload(message) {
        if (message.charAt(0) !== 'M') {
            return [extractParam(message)];
        }
        var payload = [];
        var rest = message.slice(1);
        while (rest) {
            var space = rest.indexOf(' ');
            var length = +rest.slice(0, space);
            payload.push(extractParam(rest.substr(space + 1, length)));
            rest = rest.slice(space + 1 + length);
        }
        return payload;
    }

    function extractParam(message) {
        switch (message.charAt(0)) {
            case 's': return message.slice(1);
            case 't': return true;
            case 'f': return false;
            case 'N': return null;
            case 'n': return +message.slice(1);
            case 'A': return toArrayBuffer(message.slice(1));
            case 'S': return window.atob(message.slice(1));
            default: return JSON.parse(message);
        }
    }

    function toArrayBuffer(base64) {
        var binary = window.atob(base64);
        var bytes = new Uint8Array(binary.length);
        for (var i = 0; i < binary.length; i++) {
            bytes[i] = binary.charCodeAt(i);
        }
        return bytes.buffer;
    }

    modules['cordova'] = cordova;
    modules['cordova/exec'] = exec;
    modules['cordova/base64'] = {toArrayBuffer: toArrayBuffer};
    modules['cordova/plugin/android/polling'] = {
        pollOnce: function () {
            processMessages(nativeBridge.retrieveJsMessages(bridgeSecret, false));
        }
    };

    // deviceready stays fired: a listener added later is called at once.
    var addEventListener = document.addEventListener;
    document.addEventListener = function (type, listener, options) {
        if (type === 'deviceready' && deviceReady) {
            window.setTimeout(function () {
                listener({type: 'deviceready'});
            }, 0);
            return;
        }
        addEventListener.call(document, type, listener, options);
    };

    window.cordova = cordova;
    if (nativeBridge) {
        // The native answers the bridge's secret when this page's origin may use it.
        bridgeSecret = +window.prompt('', 'gap_init:' + EVAL_BRIDGE);
        if (!(bridgeSecret >= 0)) {
            bridgeSecret = -1;
        }
    }
    function fireDeviceReady() {
        deviceReady = true;
        cordova.fireDocumentEvent('deviceready');
    }
    if (document.readyState === 'loading') {
        addEventListener.call(document, 'DOMContentLoaded', fireDeviceReady);
    } else {
        window.setTimeout(fireDeviceReady, 0);
    }
})();
