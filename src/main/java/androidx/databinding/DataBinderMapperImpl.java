package androidx.databinding;

/**
 * Created by DataBindingUtil's static initialiser; hands on to the app's own mapper, as the data
 * binding compiler's generated class does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.news.DataBinderMapperImpl());
    }
}
