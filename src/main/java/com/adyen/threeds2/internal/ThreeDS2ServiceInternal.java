/*
 * Declares the internal service interface and creates its single shared INSTANCE when the
 * interface is initialized. createInstance resolves an implementation class through ClassResolver
 * and takes its no-argument constructor, keeping that constructor in ClassResolver's cache. It
 * then invokes the constructor. Any failure is rethrown unchecked, unwrapped to its cause when it
 * has one.
 */
package com.adyen.threeds2.internal;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.customization.UiCustomization;

import java.lang.reflect.Constructor;

/** Internal methods of ThreeDS2Service interface. */
public interface ThreeDS2ServiceInternal extends ThreeDS2Service {

    /** The UiCustomization object. */
    UiCustomization getUiCustomization();

    /** The shared instance, created reflectively. */
    ThreeDS2ServiceInternal INSTANCE = createInstance();

    /**
     * Called from the INSTANCE initializer. The constructor cache is checked first, so class
     * resolution and the reflective lookup run only on a cache miss.
     */
    static ThreeDS2ServiceInternal createInstance() {
        try {
            ThreeDS2ServiceInternal instance;
            try {
                // The constructor of the implementation is cached under a fixed key.
                Object constructor = ClassResolver.cache.get(-1141427907);
                if (constructor == null) {
                    int classIndex = 51 - TextUtils.getOffsetBefore("", 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    constructor = ((Class) ClassResolver.resolveClass(classIndex,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            KeyEvent.normalizeMetaState(0))).getDeclaredConstructor(null);
                    ClassResolver.cache.put(-1141427907, constructor);
                }
                // Constructor.newInstance wraps any exception thrown by the constructor in an
                // InvocationTargetException, which the catch below unwraps.
                instance = (ThreeDS2ServiceInternal) ((Constructor) constructor).newInstance(null);
            } catch (Throwable e) {
                // Throwing the cause surfaces the constructor's own exception. A throwable without
                // a cause, such as a NoSuchMethodException from getDeclaredConstructor, is
                // rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return instance;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable can leave
     * createInstance without a throws clause. The RuntimeException return type only lets callers
     * write throw, since the method never returns.
     */
    static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
