package androidx.databinding;

/**
 * The app's binding component: the getters the data-binding compiler writes here are those of the
 * classes holding instance @BindingAdapter methods. The app's binding adapters are all static, so
 * the component has none.
 */
public interface DataBindingComponent {
}
