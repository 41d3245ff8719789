/*
 * Enumerates file modes, each carrying a fixed int flag that getValue returns for callers that
 * need the raw number.
 */
package d.b.a.mode;

public enum FileMode {
  MODE_PRIVATE(0), MODE_MULTI_PROCESS(0x0004),
  @Deprecated MODE_WORLD_READABLE(0x0001), @Deprecated MODE_WORLD_WRITEABLE(0x0002);
  private final int value;
  private FileMode(final int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
