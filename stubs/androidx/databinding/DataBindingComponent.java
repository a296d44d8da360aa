// Stand-in for the androidx data binding runtime (not served). DataBindingComponent is normally
// generated into the app by the data binding compiler; this app declares no instance binding
// adapters, so it is an empty interface.
package androidx.databinding;

public interface DataBindingComponent {
}
