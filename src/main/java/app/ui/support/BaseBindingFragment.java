/*
 * Serves as a base for bottom-sheet dialog fragments whose content is a view binding inflated by
 * reflection. onCreateView finds the binding class from the subclass's type argument, calls its
 * static inflate, styles the dialog window and returns the binding root. onViewCreated then
 * optionally installs an insets listener before calling the subclass's setupViews. The binding is
 * set from onCreateView until onDestroyView clears it, and between onStart and onStop a do-nothing
 * callback stays registered on the lazily resolved bottom-sheet behavior.
 */
package app.ui.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import functions.FragmentFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import listeners.WindowInsetsListener;
import windowstyle.WindowStyler;

/**
 * The direct subclass must name a concrete binding class, as in FooSheet extends
 * BaseBindingFragment<FooBinding>; otherwise the generic-superclass lookup in onCreateView fails.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {

    public VB binding;
    public final boolean applyInsets;
    /**
     * Resolved on the first getValue, which happens in onStart, and cast to BottomSheetBehavior at
     * each use.
     */
    public final Lazy behavior;
    public final NoOpBottomSheetCallback sheetCallback;

    public BaseBindingFragment() {
        this.applyInsets = true;
        this.behavior = LazyKt.lazy(new FragmentFunction(4, this));
        this.sheetCallback = new NoOpBottomSheetCallback();
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call so the fragment, which can outlive its view, keeps no
        // reference to the destroyed hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (shouldApplyInsets()) {
            View root = requireView();
            WindowInsetsListener listener = new WindowInsetsListener(23, this);
            ViewCompat.setOnApplyWindowInsetsListener(root, listener);
        }
        setupViews();
    }

    public void onApplyInsets(WindowInsetsCompat insets) {
    }

    public abstract void setupViews();

    /**
     * Subclasses may override this; by default it returns applyInsets, which the constructor sets
     * to true.
     */
    public boolean shouldApplyInsets() {
        return applyInsets;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BottomSheetBehavior) behavior.getValue()).addBottomSheetCallback(sheetCallback);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((BottomSheetBehavior) behavior.getValue()).removeBottomSheetCallback(sheetCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LayoutInflater themedInflater = getLayoutInflater();

            ArrayList typeArgs = new ArrayList();
            // For FooSheet extends BaseBindingFragment<FooBinding> this yields [FooBinding.class];
            // arguments that are not plain classes, such as parameterized types, are skipped, and
            // an empty list makes first throw.
            Type[] typeArguments = ((ParameterizedType) getClass()
                    .getGenericSuperclass())
                    .getActualTypeArguments();
            for (Type typeArg : typeArguments) {
                if (typeArg instanceof Class) {
                    typeArgs.add((Class<?>) typeArg);
                }
            }

            Class<? extends ViewBinding> bindingClass = (Class<? extends ViewBinding>) CollectionsKt.first(typeArgs);
            // Generated binding classes expose a static inflate(LayoutInflater), so invoke is
            // given a null receiver.
            Method inflateMethod = bindingClass.getDeclaredMethod("inflate", new Class[]{LayoutInflater.class});
            inflateMethod.setAccessible(true);
            binding = (VB) inflateMethod.invoke(null, new Object[]{themedInflater});

            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowStyler styler = new WindowStyler(requireContext(), 2);
                    styler.apply(window);
                }
            }
            return binding.getRoot();
        } catch (Throwable thrown) {
            // Any failure, checked reflection exceptions included, is rethrown as is rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int theme = getTheme();
        // Variant 0 selects BlurDialog's default branch.
        return new BlurDialog(context, theme, 0);
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
