package androidx.databinding;

// Stands in for the interface the data binding compiler generates; the bindings call no method on it.
public interface DataBindingComponent {
}
