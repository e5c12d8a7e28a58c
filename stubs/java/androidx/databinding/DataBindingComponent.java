// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central): the component
// interface that the data-binding compiler generates; the app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
