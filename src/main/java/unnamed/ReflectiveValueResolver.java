/*
 * Resolves a string for a key, first by reflection on a class and methods whose names are decoded
 * at run time, then from manifest meta-data through the held Context. resolve picks the source,
 * logs the key, source and value, and returns a value that is null or empty when neither lookup
 * yields text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectiveValueResolver {
    private Context context;

    public ReflectiveValueResolver(Context context) {
        this.context = context;
    }

    private String lookupValue(String key) {
        String errorMessage = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode("", ""));
            // invoke gets a null target, so this must be a static no-argument method; the instance
            // it returns is the receiver for the getter below.
            Object instance = targetClass.getMethod(StringDecoder.decode("", "")).invoke(null);
            Method valueGetter = targetClass.getMethod(StringDecoder.decode("", ""), String.class);
            Object result = valueGetter.invoke(instance, key);
            if (result != null) {
                return (String) result;
            }
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        } catch (Error e) {
            errorMessage = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMessage);
        }
        return null;
    }

    public String resolve(String key) {
        String source = StringDecoder.decode("", "");
        String value = lookupValue(key);
        if (TextUtils.isEmpty(value)) {
            value = lookupFallback(key);
            if (!TextUtils.isEmpty(value)) {
                source = StringDecoder.decode("", "");
            }
        } else {
            source = StringDecoder.decode("", "");
        }
        AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + source + StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + value);
        return value;
    }

    private String lookupFallback(String name) {
        return ManifestUtils.readMetaData(this.context, name);
    }
}
