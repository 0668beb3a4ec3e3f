package android.databinding;

/**
 * The mapper DataBindingUtil instantiates by name. It merges the app's mapper, which in turn
 * names the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zy.irouter.DataBinderMapperImpl());
  }
}
