package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge-Android's DWebView (wendu.dsbridge, not served by the registry): a WebView
 * whose page scripts call the methods of registered Java objects by "namespace.method". The script
 * side calls _dsbridge.call(name, argJson), where argJson is {"data": argument, "_dscbstub": name of a
 * script callback}. A method taking (Object, CompletionHandler) answers through the handler, which
 * calls the script callback with {"code":0,"data":value,"complete":bool}; a method taking (Object)
 * answers with its return value.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJava(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Registers an object whose methods scripts call as namespace.method ("" for no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    String callJava(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                ret.put("code", -1);
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            reply(callback, retValue, true);
                        }

                        @Override
                        public void complete() {
                            reply(callback, null, true);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            reply(callback, value, false);
                        }
                    });
                    ret.put("code", 0);
                    return ret.toString();
                }
                if (types.length == 1) {
                    ret.put("code", 0);
                    ret.put("data", method.invoke(target, data));
                    return ret.toString();
                }
            }
            ret.put("code", -1);
        } catch (Exception e) {
            try {
                ret.put("code", -1);
            } catch (Exception ignored) {
                // not reached: "code" is a valid key
            }
        }
        return ret.toString();
    }

    private void reply(final String callback, Object value, boolean complete) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", value == null ? JSONObject.NULL : value);
            answer.put("complete", complete);
            final String script = callback + "(" + answer + ")";
            mainHandler.post(() -> evaluateJavascript(script, null));
        } catch (Exception ignored) {
            // JSONObject.put only fails on NaN numbers, which a handler value does not carry
        }
    }
}
