/*
 * Builds a dynamic proxy for a preferences interface in which every method is bound to one key by
 * KeyedPreference. Calls take one of three routes. Listener register and unregister methods go to
 * a SharedPreferenceListenerProxy made for this object. Methods without arguments read and convert
 * the stored value, and methods with an argument convert and write it. The SharedPreferences,
 * listener proxy and Resources are captured once per create call and shared by all calls on that
 * proxy.
 */
package d.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import d.b.a.b.listener.DefaultResource;
import d.b.a.b.listener.KeyedPreference;
import d.b.a.b.listener.RegisterListener;
import d.b.a.b.listener.UnregisterListener;
import d.b.a.registry.SharedPreferenceListenerProxy;
import lib.prefs.core.conversion.PreferenceConverter;
import lib.prefs.core.util.ConverterFactory;
import lib.prefs.core.util.PreferenceAccessor;

import java.lang.reflect.Proxy;

/**
 * Creates typed preference objects over the default SharedPreferences.
 */
public final class PreferenceFactory {

  private PreferenceFactory() {
  }

  /**
   * Returns an object of the interface whose methods read, write or listen to the key of their
   * {@link KeyedPreference}: a getter takes no argument, a setter one, and a method marked
   * {@link RegisterListener} or {@link UnregisterListener} goes to the object's listener proxy.
   */
  public static <T> T create(final Context context, final Class<T> type) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final SharedPreferenceListenerProxy listeners = new SharedPreferenceListenerProxy(prefs);
    final Resources resources = context.getResources();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          // Every method called on the proxy must carry KeyedPreference; without it getAnnotation
          // returns null and the call throws NullPointerException.
          final String key = method.getAnnotation(KeyedPreference.class).key();
          if (method.isAnnotationPresent(RegisterListener.class)
              || method.isAnnotationPresent(UnregisterListener.class)) {
            return listeners.invoke(key, proxy, method, args);
          }
          if (args == null || args.length == 0) {
            // A fresh converter is chosen from the return type on every call; for example, a
            // boolean getter gets BooleanConverter.
            final PreferenceConverter converter =
                ConverterFactory.create(method.getReturnType(), null);
            final DefaultResource defaultResource = method.getAnnotation(DefaultResource.class);
            // The resource default is read in the stored type; for example, a Boolean-stored key
            // with DefaultResource reads resources.getBoolean(id).
            final Object defaultValue = defaultResource == null ? converter.getDefault()
                : resource(resources, defaultResource.id(), converter.getStoredType());
            // The read returns the stored value, or the default when the key is absent, and the
            // converter turns it into the getter's type.
            return converter.deserialize(
                PreferenceAccessor.read(prefs, key, converter.getStoredType(), defaultValue));
          }
          // Only the first argument is written, and its declared parameter type picks the
          // converter.
          final PreferenceConverter converter =
              ConverterFactory.create(method.getParameterTypes()[0], null);
          final SharedPreferences.Editor editor = prefs.edit();
          PreferenceAccessor.write(editor, key, converter.getStoredType(),
              converter.serialize(args[0]));
          // apply updates the in-memory values at once and writes to disk in the background, so a
          // getter called right after sees the new value.
          editor.apply();
          return null;
        }));
  }

  private static Object resource(final Resources resources, final int id,
                                 final Class<?> storedType) {
    // Boolean and Integer read typed resources; every other stored type, Float, Long, String or
    // Set alike, reads a string resource.
    if (storedType == Boolean.class) {
      return resources.getBoolean(id);
    } else if (storedType == Integer.class) {
      return resources.getInteger(id);
    }
    return resources.getString(id);
  }
}
