package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name; it holds the app's mapper and, through its
 * dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pritania.DataBinderMapperImpl());
    }
}
