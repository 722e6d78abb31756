// Replaces the DataBindingComponent interface that the Android Gradle plugin generates into the app.
package androidx.databinding;

/**
 * Holder of the binding adapters that need an instance. The app's layouts bind no expression through
 * such an adapter, so the interface has no getters.
 */
public interface DataBindingComponent {
}
