package androidx.databinding;

import android.view.View;

import com.dorlebex.shakelight.BR;
import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.databinding.MainActivityBinding;

/**
 * The app's binder mapper, which DataBindingUtil creates by this name, as the data-binding
 * compiler would generate it: layout/activity_main is bound by MainActivityBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any other layout id gets null, so DataBindingUtil finds no binding for it.
        if (layoutId == R.layout.activity_main) {
            return new MainActivityBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts made of several root views are not bound.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only viewModel has a name; every other id maps to null.
        return id == BR.viewModel ? "viewModel" : null;
    }
}
