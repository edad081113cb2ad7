package androidx.databinding;

/**
 * Generated per app by the data-binding compiler. All binding adapters of this app are static, so
 * the component declares no getters.
 */
public interface DataBindingComponent {
}
