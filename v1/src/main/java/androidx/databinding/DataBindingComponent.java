package androidx.databinding;

/**
 * The module's data-binding component. No layout uses an instance binding adapter, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
