/*
 * Checks that PreferenceFactory turns an interface of annotated getters, setters and listener
 * methods into an object backed by the app's default SharedPreferences. The test reads each key
 * straight from the preferences to see how values are stored: doubles as raw long bits, dates as
 * epoch milliseconds with Long.MIN_VALUE for null, and enums by constant name. The second test
 * expects a registered Date listener to receive converted values for its own key only, and only
 * until it is unregistered.
 */
package d.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.pelvivex.xplanegps.R;

import d.b.a.b.listener.DefaultResource;
import d.b.a.b.listener.KeyedPreference;
import d.b.a.b.listener.RegisterListener;
import d.b.a.b.listener.UnregisterListener;
import d.b.a.mode.FileMode;
import lib.prefs.core.callback.PreferenceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedPreferencesTest {

  /**
   * Each getter and setter pair carries the same key, which is the name the value has in the
   * preferences; the direct reads of stored below use these keys.
   */
  interface Typed {
    @KeyedPreference(key = "flag") boolean isFlag();
    @KeyedPreference(key = "flag") void setFlag(boolean value);
    @KeyedPreference(key = "ratio") float getRatio();
    @KeyedPreference(key = "ratio") void setRatio(float value);
    @KeyedPreference(key = "count") int getCount();
    @KeyedPreference(key = "count") void setCount(int value);
    @KeyedPreference(key = "total") long getTotal();
    @KeyedPreference(key = "total") void setTotal(long value);
    @KeyedPreference(key = "precise") double getPrecise();
    @KeyedPreference(key = "precise") void setPrecise(double value);
    @KeyedPreference(key = "tags") Set<String> getTags();
    @KeyedPreference(key = "tags") void setTags(Set<String> value);
    @KeyedPreference(key = "when") Date getWhen();
    @KeyedPreference(key = "when") void setWhen(Date value);
    @KeyedPreference(key = "link") Uri getLink();
    @KeyedPreference(key = "link") void setLink(Uri value);
    @KeyedPreference(key = "mode") FileMode getMode();
    @KeyedPreference(key = "mode") void setMode(FileMode value);
    /**
     * With nothing stored, getName falls back to the string resource R.string.port, which the
     * first test expects to be "49000"; the setter needs no DefaultResource.
     */
    @DefaultResource(id = R.string.port) @KeyedPreference(key = "name") String getName();
    @KeyedPreference(key = "name") void setName(String value);

    @RegisterListener @KeyedPreference(key = "when") void onWhen(PreferenceListener<Date> listener);
    @UnregisterListener @KeyedPreference(key = "when") void offWhen(PreferenceListener<Date> listener);
  }

  /**
   * JUnit builds a new instance and Robolectric a fresh application for each test, so every test
   * starts from empty preferences.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
  private final Typed typed = PreferenceFactory.create(app, Typed.class);

  @Test
  public void eachConverterStoresAndReadsBackItsType() {
    // These are the values before any write: false, zero and null from the typed getters, and the
    // resource string for the name.
    assertFalse(typed.isFlag());
    assertEquals(0, typed.getCount());
    assertNull(typed.getWhen());
    assertEquals("49000", typed.getName());

    typed.setFlag(true);
    typed.setRatio(0.25f);
    typed.setCount(-7);
    // 1L << 40 is 1099511627776, which is beyond int range, so reading it back proves the long is
    // not narrowed.
    typed.setTotal(1L << 40);
    typed.setPrecise(Math.PI);
    typed.setTags(Collections.singleton("a"));
    typed.setWhen(new Date(1234));
    typed.setLink(Uri.parse("http://localhost/x"));
    typed.setMode(FileMode.MODE_MULTI_PROCESS);
    typed.setName("sim");

    assertEquals(true, typed.isFlag());
    assertEquals(0.25f, typed.getRatio(), 0);
    assertEquals(-7, typed.getCount());
    assertEquals(1L << 40, typed.getTotal());
    assertEquals(Math.PI, typed.getPrecise(), 0);
    // SharedPreferences has no double type, so the double is kept as its doubleToRawLongBits long,
    // and the delta of 0 above demands an exact round trip.
    assertEquals(Double.doubleToRawLongBits(Math.PI), stored.getLong("precise", 0));
    assertEquals(Collections.singleton("a"), typed.getTags());
    assertEquals(new Date(1234), typed.getWhen());
    assertEquals(1234, stored.getLong("when", 0));
    assertEquals(Uri.parse("http://localhost/x"), typed.getLink());
    assertEquals(FileMode.MODE_MULTI_PROCESS, typed.getMode());
    assertEquals("MODE_MULTI_PROCESS", stored.getString("mode", null));
    assertEquals("sim", typed.getName());

    // A null Date is written as the Long.MIN_VALUE sentinel rather than removed, and that sentinel
    // reads back as null.
    typed.setWhen(null);
    assertEquals(Long.MIN_VALUE, stored.getLong("when", 0));
    assertNull(typed.getWhen());
  }

  @Test
  public void listenersGetConvertedValuesUntilUnregistered() {
    final List<Date> heard = new ArrayList<>();
    final PreferenceListener<Date> listener = new PreferenceListener<Date>() {
      @Override
      public void onValueChanged(final Date value) {
        heard.add(value);
      }
    };
    typed.onWhen(listener);
    // The final assertion expects exactly one element, so this clear must add nothing to heard.
    stored.edit().clear().commit();
    typed.setWhen(new Date(5));
    // This write to another key must not reach the Date listener.
    typed.setCount(1);
    typed.offWhen(listener);
    typed.setWhen(new Date(6));
    assertEquals(Collections.singletonList(new Date(5)), heard);
  }
}
