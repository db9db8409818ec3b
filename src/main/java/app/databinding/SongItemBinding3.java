/*
 * Fills one song row from a Song. Five TextViews receive the song's texts and its stroke count,
 * three of them are hidden when their text is empty, and one takes a color from ThemeColors.
 * setSong stores the song, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits, rewrites all texts when either bit is set, and sets
 * the color only on bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.ThemeColors;

import com.cz.hymn.model.entity.Song;

public class SongItemBinding3 extends CatalogueSongItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new song and bit 2 a full refresh. The -1 start value is replaced by 2 in the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public SongItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false. The cast order decides
        // which array slot feeds each superclass view.
        super(bindingComponent, root, 0, (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.singerView.setTag(null);
        this.durationView.setTag(null);
        this.lyricView.setTag(null);
        this.numberView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SongItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long j;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        String bText = null;
        String name = null, category = null, lastN = null, strokes = null;
        boolean z = false, z2 = false, z3 = false;
        long j2 = 0;
        long j3 = 0;
        int curStorkes = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Song song = this.song;
        // Mask 3 is met by a new song or a full refresh. With a null song every text stays null
        // and the stroke count is 0.
        long j4 = j & 3;
        if (j4 != 0) {
            if (song != null) {
                bText = song.getBText();
                name = song.getName();
                category = song.getCategory();
                curStorkes = song.getNumberOfStrokes();
                lastN = song.getGText();
            }
            // A null text does not count as empty, so its view stays visible; only an empty string
            // hides it.
            if (bText != null) {
                z3 = bText.isEmpty();
            }
            if (j4 != 0) {
                if (z3) {
                    j3 = 32;
                } else {
                    j3 = 16;
                }
                j |= j3;
            }
            if (category != null) {
                z2 = category.isEmpty();
            }
            if ((j & 3) != 0) {
                if (z2) {
                    j2 = 128;
                } else {
                    j2 = 64;
                }
                j |= j2;
            }
            // The count is shown as text, so 12 becomes "12" and a null song gives "0".
            strokes = "" + curStorkes;
            if (lastN != null) {
                z = lastN.isEmpty();
            }
            if ((j & 3) != 0) {
                if (z) {
                    j2 = 8;
                } else {
                    j2 = 4;
                }
                j |= j2;
            }
            // empty texts hide their views
            if (z3) {
                // 8 is View.GONE, so a hidden view also gives up its space; the default 0 keeps a
                // view visible.
                i2 = 8;
            }
            if (z2) {
                i3 = 8;
            }
            if (z) {
                i4 = 8;
            }
        }
        if ((j & 3) != 0) {
            // Views and values are not paired by name: titleView shows getBText, singerView
            // getCategory, durationView getName, lyricView the stroke count and numberView
            // getGText.
            TextViewBindingAdapter.setText(this.titleView, bText);
            this.titleView.setVisibility(i2);
            TextViewBindingAdapter.setText(this.singerView, category);
            this.singerView.setVisibility(i3);
            TextViewBindingAdapter.setText(this.durationView, name);
            TextViewBindingAdapter.setText(this.lyricView, strokes);
            TextViewBindingAdapter.setText(this.numberView, lastN);
            this.numberView.setVisibility(i4);
        }
        // The color is set only on a full refresh, so a later setSong does not apply it again.
        if ((j & 2) != 0) {
            this.singerView.setTextColor(ThemeColors.getDarkerPrimary());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Id 1 matches the id setSong passes to notifyPropertyChanged; any other id returns false.
        if (1 != i) {
            return false;
        }
        setSong((Song) obj);
        return true;
    }

    @Override
    public void setSong(@Nullable Song song) {
        this.song = song;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
