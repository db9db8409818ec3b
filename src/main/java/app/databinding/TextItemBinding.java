package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with one text view and no variables, so binding the data never changes any
 * view.
 */
public class TextItemBinding extends ListItemAlertBinding {

    @d.i0_2
    public static final ViewDataBinding.i_2 sIncludes = null;
    @d.i0_2
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @d.h0_2
    public final LinearLayout root;

    static {
        // Slot 1 holds the text view and slot 0 holds the root, so the array size is 2.
        sViewsWithIds.put(com.cz.hymn.R.id.textView, 1);
    }

    @Override
    public void A() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean g0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void i0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A0();
    }

    @Override
    public boolean f1(int variableId, @d.i0_2 Object variable) {
        // Returns true for every variable id and ignores the value. A caller setting an unknown
        // variable therefore gets no failure.
        return true;
    }

    @Override
    public boolean n0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TextItemBinding(@d.i0_2 androidx.databinding.l_2 bindingComponent, @d.h0_2 View view) {
        this(bindingComponent, view, ViewDataBinding.l0(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public TextItemBinding(androidx.databinding.l_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        M0(view);
        i0();
    }
}
