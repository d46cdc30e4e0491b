/*
 * Holds a version's major and minor numbers with a name and suffix, and orders versions by major
 * then minor only.
 */
package app.backup;

public final class VersionInfo implements Comparable {
  public final int major, minor;
  public final String name, suffix;

  public VersionInfo(int major, int minor, String name, String suffix) {
    this.major = major;
    this.minor = minor;
    this.name = name;
    this.suffix = suffix;
  }

  @Override
  public final int compareTo(Object i) {
    VersionInfo that = (VersionInfo) i;
    int d = major - that.major;
    // Minor decides only when majors are equal, so 2.1 against 1.9 gives 1 from the majors alone.
    return d == 0 ? minor - that.minor : d;
  }

}
