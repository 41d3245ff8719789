package d.b.a.registry;

import java.lang.reflect.Method;

/**
 * Handles calls to register/unregister listener methods and their arguments.
 */
public interface ListenerHandler {
  /**
   * preferenceKey selects which set of listeners the call adds to or removes from.
   */
  Object invoke(String preferenceKey, Object proxy, Method method,
                Object... args);
}
