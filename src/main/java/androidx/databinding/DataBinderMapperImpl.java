package androidx.databinding;

/**
 * Generated per app by the data-binding compiler: DataBindingUtil loads this class by name and
 * merges the mappers of the app and its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.telleto.android.digitize.DataBinderMapperImpl());
    addMapper(new com.welderex.collection.DataBinderMapperImpl());
    addMapper(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
  }
}
