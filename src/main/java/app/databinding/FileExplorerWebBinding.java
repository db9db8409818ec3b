/*
 * Holds typed references to the views of view_file_explorer_web: four buttons (create, copy, move,
 * delete), the checkAll and checkHidden check boxes, three EditTexts, a ListView and a
 * RecyclerView, a TextView and three LinearLayouts. It declares no bindable variable, so an
 * instance only gives code direct access to those views. The static inflate and bind overloads
 * build or look up instances, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.hymn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FileExplorerWebBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCopy;
    @NonNull
    public final Button btnCreate;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnMove;
    @NonNull
    public final CheckBox checkAll;
    @NonNull
    public final CheckBox checkHidden;
    @NonNull
    public final EditText editName;
    @NonNull
    public final EditText editPath;
    @NonNull
    public final EditText editSearch;
    /**
     * fileList is a ListView while webList below is a RecyclerView; they are separate views and
     * either can be addressed on its own.
     */
    @NonNull
    public final ListView fileList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView webList;

    /**
     * The three LinearLayout parameters are matched by position: the first becomes rootLayout, the
     * second emptyLayout and the third toolbarLayout. Swapping them, or any of the same-typed
     * Buttons, CheckBoxes or EditTexts, still compiles but wires the wrong views, so the subclass
     * must pass them in exactly this order.
     */
    public FileExplorerWebBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, Button btnCreate, Button btnCopy, Button btnMove, Button btnDelete, CheckBox checkAll, CheckBox checkHidden, EditText editName, EditText editPath, EditText editSearch, LinearLayout linearLayout2, ListView fileList2, RecyclerView webList2, LinearLayout linearLayout3, TextView statusText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = linearLayout;
        this.btnCreate = btnCreate;
        this.btnCopy = btnCopy;
        this.btnMove = btnMove;
        this.btnDelete = btnDelete;
        this.checkAll = checkAll;
        this.checkHidden = checkHidden;
        this.editName = editName;
        this.editPath = editPath;
        this.editSearch = editSearch;
        this.emptyLayout = linearLayout2;
        this.fileList = fileList2;
        this.webList = webList2;
        this.toolbarLayout = linearLayout3;
        this.statusText = statusText2;
    }

    @NonNull
    public static FileExplorerWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileExplorerWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FileExplorerWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_web, root, attachToRoot, component);
    }

    @NonNull
    public static FileExplorerWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileExplorerWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the layout without attaching it to anything.
        return (FileExplorerWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_web, (ViewGroup) null, false, component);
    }

    public static FileExplorerWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileExplorerWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated from view_file_explorer_web.
        return (FileExplorerWebBinding) ViewDataBinding.bind(component, view, R.layout.view_file_explorer_web);
    }
}
