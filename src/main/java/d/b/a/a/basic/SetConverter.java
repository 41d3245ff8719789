/*
 * Converts string sets by casting the argument to Set and handing it to copySet or freezeSet. Both
 * helpers return the set they are given, so no copy is made on any path.
 */
package d.b.a.a.basic;

import java.util.Set;

import lib.prefs.core.conversion.base.SetConverterBase;

public class SetConverter extends SetConverterBase {

  @Override
  public Object serialize(final Object object) {
    return copySet((Set) object);
  }

  @Override
  public Object serialize(final Set data) {
    return freezeSet(data);
  }

  @Override
  public Object deserialize(final Object data) {
    return freezeSet((Set) data);
  }

  public Set<String> copySet(final Set<String> data) {
    return data;
  }

  @Override
  public Set deserializeToSet(final Object object) {
    return copySet((Set) object);
  }

  public Set<String> freezeSet(final Set<String> data) {
    return data;
  }
}
