// Stand-in for the androidx data binding runtime (not served). In a normal build the data binding
// compiler generates this class into the app: the root mapper DataBindingUtil uses, which merges
// the app's own mapper (cradle.android.io.cradle.DataBinderMapperImpl) and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cradle.android.io.cradle.DataBinderMapperImpl());
    }
}
