// Stand-in for the data-binding compiler's per-app DataBindingComponent (no adapter instances are needed).
package androidx.databinding;

/** The component handed to bindings; the app's adapters are all static, so it has no members. */
public interface DataBindingComponent {
}
