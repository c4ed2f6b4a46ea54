/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package mn.xashaa.mnxashaamath;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="mn.xashaa.mnxashaamath.permission.C2D_MESSAGE";
  }
}
