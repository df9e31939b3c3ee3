package androidx.databinding;

/**
 * The data binding compiler generates this interface; the app has no binding adapters that need an
 * instance, so it stays empty.
 */
public interface DataBindingComponent {
}
