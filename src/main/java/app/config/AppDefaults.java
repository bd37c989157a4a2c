/*
 * Holds a fixed default C_2 and a settable current one.
 */
package app.config;

import com.google.common.util.concurrent.C_2;

public abstract class AppDefaults {

  public static final C_2 defaults = new C_2(null, 27, null, null);
  /**
   * Starts null; this class never assigns it.
   */
  public static C_2 current;

}
