package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads by this name: it merges the app module's mapper
 * (which in turn brings the base adapters' one through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvilor.netgearup.DataBinderMapperImpl());
  }
}
