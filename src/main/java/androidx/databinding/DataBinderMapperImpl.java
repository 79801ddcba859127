/*
 * Merges in the mapper from the app package so that binding lookups go through it.
 */
package androidx.databinding;

// Stands in for the class the data binding compiler generates; DataBindingUtil instantiates it.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ant.jashpackaging.DataBinderMapperImpl());
  }
}
