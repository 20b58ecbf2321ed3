/* Stand-in for the media player's constants (library insides). */
package mediacommon;

import java.util.UUID;

public final class MediaConstants {
  /** The common PSSH system id, used when no scheme is named. */
  public static final UUID DEFAULT_SCHEME_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);

  private MediaConstants() {}
}
