package android.databinding;

/**
 * The component interface the runtime passes to every binding. All binding adapters the layouts
 * use are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
