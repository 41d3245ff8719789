/*
 * Dispatches SharedPreferences change events to PreferenceListener objects grouped by key. invoke
 * receives a key and the arguments of a register or unregister method. It wraps each listener in a
 * ListenerEntry that holds a weak reference and a converter, then adds or removes those entries
 * under the key according to the method's annotation. The constructor subscribes the proxy to the
 * SharedPreferences. onSharedPreferenceChanged reads the changed key through each entry's
 * converter and passes the deserialized value to every live listener, dropping entries whose
 * listener was collected.
 */
package d.b.a.registry;

import android.content.SharedPreferences;

import d.b.a.b.listener.ListenerConverter;
import d.b.a.b.listener.RegisterListener;
import d.b.a.b.listener.UnregisterListener;
import lib.prefs.core.callback.PreferenceListener;
import lib.prefs.core.conversion.PreferenceConverter;
import lib.prefs.core.util.ConverterFactory;
import lib.prefs.core.util.PreferenceAccessor;
import net.jodah.typetools.TypeResolver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPreferenceListenerProxy
    implements SharedPreferences.OnSharedPreferenceChangeListener, ListenerHandler {

  private final Map<String, Set<ListenerEntry>> listeners;
  private final SharedPreferences preferences;

  public SharedPreferenceListenerProxy(final SharedPreferences preferences) {
    this.preferences = preferences;
    listeners = new ConcurrentHashMap<>();
    // The map is assigned before subscribing, so a change callback that reads listeners finds it
    // initialized.
    this.preferences.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public Object invoke(final String preferenceKey, final Object proxy,
                       final Method method, final Object... args) {
    // An empty argument list is rejected before any entry is built or stored.
    if (args.length == 0) {
      throw new IllegalArgumentException("At least one argument must be supplied for"
          + "register/unregister listener method");
    }
    // The set is backed by ConcurrentHashMap, so dispatch can iterate and remove while other
    // threads add or remove entries without ConcurrentModificationException. On first registration
    // this set itself becomes the stored one.
    final Set<ListenerEntry> entries =
        Collections.newSetFromMap(new ConcurrentHashMap<ListenerEntry, Boolean>());
    for (final Object arg: args) {
      // A null argument or any non-listener type falls to the exception branch. Because the map is
      // touched only after the loop, a failing call registers nothing.
      if (arg instanceof PreferenceListener) {
        final PreferenceListener listener = (PreferenceListener) arg;
        entries.add(ListenerEntry.create(listener, method.getAnnotation(ListenerConverter.class)));
      } else if (arg instanceof PreferenceListener[]) {
        final PreferenceListener[] preferenceListeners = (PreferenceListener[]) arg;
        entries.addAll(
            Arrays.asList(ListenerEntry.createAll(preferenceListeners,
                method.getAnnotation(ListenerConverter.class))));
      } else {
        throw new IllegalArgumentException(
            String.format(Locale.ENGLISH, "Argument for register/unregister listener method must "
                + "be of %s type", PreferenceListener.class.getSimpleName()));
      }
    }
    // A method with neither annotation builds entries but leaves the map unchanged.
    if (method.isAnnotationPresent(RegisterListener.class)) {
      if (listeners.containsKey(preferenceKey)) {
        listeners.get(preferenceKey).addAll(entries);
      } else {
        listeners.put(preferenceKey, entries);
      }
    } else if (method.isAnnotationPresent(UnregisterListener.class)) {
      // Removal matches entries by listener equality, not by converter, so the fresh entries built
      // here find the stored ones for the same listeners.
      if (listeners.containsKey(preferenceKey)) {
        listeners.get(preferenceKey).removeAll(entries);
      }
    }
    return null;
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                        final String key) {
    // Keys with no registrations are skipped, as is the null key that clear() gives.
    final Set<ListenerEntry> entries = key == null ? null : listeners.get(key);
    if (entries != null) {
      for (final Iterator<ListenerEntry> iter = entries.iterator(); iter.hasNext(); ) {
        final ListenerEntry e = iter.next();
        final PreferenceConverter converter = e.getConverter();
        // The read happens inside the loop because each entry may use a different converter, and
        // so a different stored type and default.
        final Object value = PreferenceAccessor.read(
            preferences, key, converter.getStoredType(), converter.getDefault());
        final PreferenceListener listener = e.getListener();
        // A cleared weak reference means the listener is gone, so its entry is removed through the
        // iterator, which the concurrent set supports.
        if (listener != null) {
          listener.onValueChanged(converter.deserialize(value));
        } else {
          // The listener was garbage collected
          iter.remove();
        }
      }
    }
  }

  private static class ListenerEntry {
    private final WeakReference<PreferenceListener> listenerRef;
    private final PreferenceConverter converter;
    // Kept at creation since the weak reference may be cleared later
    private final int listenerHash;

    public ListenerEntry(final PreferenceListener listener,
                         final PreferenceConverter converter) {
      listenerRef = new WeakReference<PreferenceListener>(listener);
      this.converter = converter;
      this.listenerHash = listener.hashCode();
    }

    private static ListenerEntry create(final PreferenceListener listener,
                                        final ListenerConverter converter) {
      // The converter is chosen from the listener's type argument for PreferenceListener; for
      // example, a class implementing PreferenceListener<Integer> resolves to Integer.
      return new ListenerEntry(listener, ConverterFactory.create(
          TypeResolver.resolveRawArguments(PreferenceListener.class, listener.getClass())[0], converter));
    }

    private static ListenerEntry[] createAll(final PreferenceListener[] listeners,
                                             final ListenerConverter converter) {
      final ListenerEntry[] entries = new ListenerEntry[listeners.length];
      for (int i = 0; i < listeners.length; i++) {
        entries[i] = ListenerEntry.create(listeners[i], converter);
      }
      return entries;
    }

    public PreferenceListener getListener() {
      return listenerRef.get();
    }

    public PreferenceConverter getConverter() {
      return converter;
    }

    @Override
    public boolean equals(final Object that) {
      if (that == null || !(that instanceof ListenerEntry)) {
        return false;
      }
      if (this == that) {
        return true;
      }
      // Equality follows the listener only and ignores the converter, so two entries whose
      // references are both cleared compare equal.
      return this.getListener() == null
          ? ((ListenerEntry) that).getListener() == null
          : this.getListener().equals(((ListenerEntry) that).getListener());
    }

    @Override
    public int hashCode() {
      return listenerHash;
    }
  }
}
