/*
 * Stand-in for android.viewbinding.ViewBinding (the view-binding runtime's one interface), written
 * for this project: the data-binding runtime 9.5.0 implements it in ViewDataBinding.
 */
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    /**
     * @return the outermost view of the bound layout
     */
    @NonNull
    View getRoot();
}
