// Replaces the root data-binding mapper that the Android Gradle plugin generates into the app (DataBindingUtil loads it by this name).
package androidx.databinding;

/**
 * Merges the mappers of the app's modules that have data-binding layouts. Each added mapper brings
 * the mappers it names in collectDependencies (core, picturexx, the adapters library), and
 * MergedDataBinderMapper adds each class once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaldanor.android.picturexx.business.DataBinderMapperImpl());
    addMapper(new com.zaldanor.purchase.ui.DataBinderMapperImpl());
    addMapper(new com.zaldanor.base.DataBinderMapperImpl());
    addMapper(new com.zaldanor.android.picturexx.splash.DataBinderMapperImpl());
    addMapper(new com.zaldanor.android.picturexx.recognize.DataBinderMapperImpl());
    addMapper(new com.zaldanor.android.picturexx.settings.DataBinderMapperImpl());
    addMapper(new com.zaldanor.android.picturexx.payment.DataBinderMapperImpl());
  }
}
