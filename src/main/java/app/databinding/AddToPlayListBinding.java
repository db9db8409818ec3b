package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.play.AddToPlayListViewModel;

/**
 * Binding for the add-to-playlist dialog. It stores the view model, but no view in the dialog
 * reads from it, so A() only clears the flags.
 */
public class AddToPlayListBinding extends FragmentAddToPlayListBinding {

    @d.i0_2
    public static final ViewDataBinding.i_2 sIncludes = null;
    @d.i0_2
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @d.h0_2
    public final LinearLayout root;

    static {
        sViewsWithIds.put(com.cz.hymn.R.id.topLayout, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnNewSongList, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvInfo, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.btnClose, 6);
    }

    @Override
    public void setViewModel(@d.i0_2 AddToPlayListViewModel addToPlayListViewModel) {
        // The dirty flags are not touched, so setting a new view model never schedules a rebind.
        this.viewModel = addToPlayListViewModel;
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
            this.dirtyFlags = 2L;
        }
        A0();
    }

    @Override
    public boolean f1(int variableId, @d.i0_2 Object variable) {
        // 4 is the variable id for the view model.
        if (4 == variableId) {
            setViewModel((AddToPlayListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean n0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AddToPlayListBinding(@d.i0_2 androidx.databinding.l_2 bindingComponent, @d.h0_2 View view) {
        // 7 slots: the root, plus the six ids mapped in sViewsWithIds at indexes 1 to 6.
        this(bindingComponent, view, ViewDataBinding.l0(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public AddToPlayListBinding(androidx.databinding.l_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[6], (Button) bindings[3], (ListView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        M0(view);
        i0();
    }
}
