// Replaces the BR class that the Android Gradle plugin generates into the app for the databinding-adapters library.
package androidx.databinding.library.baseAdapters;

/**
 * Ids of the bindable names known to the databinding-adapters library's mapper. No layout declares a
 * variable, so the only id is _all (0), as in the library mapper's convertBrIdToString.
 */
public class BR {
  public static final int _all = 0;
}
