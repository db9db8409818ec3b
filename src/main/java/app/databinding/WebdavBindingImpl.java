/*
 * Implements the WebDAV file explorer binding. mapBindings fills a sixteen-slot array with the
 * root at index 0 and fifteen id-bearing views. These are the recycler and list views, the info
 * text, the download, delete and settings buttons, the URL, user name and password fields, the
 * overwrite checkboxes and their layouts. The second constructor passes them to the superclass.
 * The binding declares no variable of its own: invalidateAll uses dirty bit 0x1, executeBindings
 * only clears the flags, and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class WebdavBindingImpl extends FileExplorerWebBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout6;

    static {
        // view ids mapped to their index in the bound views array
        sViewsWithIds.put(com.cz.hymn.R.id.recyclerView, 1);
        // Index 0 is left for the root view, which mapBindings places there.
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.infoLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvInfo, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.bottom, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDownload, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDelete, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.btnWebdavSetting2, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.settingsLayout, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.edtUrl, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.edtUserName, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.edtPassword, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.chkUploadOverWrite, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.chkDownloadOverWrite, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.btnWebdavSetting, 15);
    }

    public WebdavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public WebdavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, alphabetical by field name, so
        // btnWebdavSetting at index 15 precedes btnWebdavSetting2 at index 8. Each cast must match
        // the view at its index.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (Button) bindings[15]
            , (Button) bindings[8]
            , (CheckBox) bindings[14]
            , (CheckBox) bindings[13]
            , (EditText) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (LinearLayout) bindings[3]
            , (ListView) bindings[2]
            , (RecyclerView) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
        );
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This binding sets bit 0x1, not 0x2 as the other bindings here do; any non-zero value
        // keeps hasPendingBindings true until executeBindings clears it.
        synchronized(this) { this.mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, so callers are told the variable was
        // set while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
