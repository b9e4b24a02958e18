package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it joins the module's mapper
 * (which brings in the base adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ule.android.cbc.ca.listenandroid.DataBinderMapperImpl());
  }
}
