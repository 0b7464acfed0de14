// Stand-in for the data binding runtime's DataBindingComponent: the app binds no adapters of its
// own, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
