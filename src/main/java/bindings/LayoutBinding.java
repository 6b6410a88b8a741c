package bindings;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type that setBinding/createBinding declare in the files importing it; the
 * bindings they return implement it.
 */
public interface LayoutBinding extends ViewBinding {
}
