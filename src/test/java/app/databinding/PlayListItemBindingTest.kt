/*
 * Inflates the play-list row through DataBindingUtil and checks that the binding it returns is
 * both a PlayListItemBinding and a MusicItemBindingImpl registered for its own root. Binding a
 * Music through variable id 1 fills the number, name, singer and button colour. Rebinding the same
 * row to another Music replaces each field.
 */
package app.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayListItemBindingTest {
    @Test
    fun playListRowShowsItsMusicAndFollowsTheNextOne() {
        val context: Context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.list_item_play_list, null, false
        )!!
        assertTrue(binding is PlayListItemBinding)
        val row = binding as MusicItemBindingImpl
        assertSame(row, DataBindingUtil.getBinding<ViewDataBinding>(row.root))

        val music = Music(name = "奇异恩典", singer = "诗班").apply { no = 12; color = 0xFF336699.toInt() }
        // setVariable returns true only when the id names a variable this layout uses, so 1 is the
        // music variable here.
        assertTrue(row.setVariable(1, music))
        row.executePendingBindings()
        assertEquals("12", row.tvMusicNo.text.toString())
        assertEquals("奇异恩典", row.tvName.text.toString())
        assertEquals("诗班", row.tvSinger.text.toString())
        assertEquals(View.VISIBLE, row.tvSinger.visibility)
        assertEquals(0xFF336699.toInt(), row.btnMore.currentTextColor)

        // An addendum Music with no singer: the number view shows a fixed label instead of no, and
        // the singer view becomes INVISIBLE, so it keeps its space in the row.
        row.setVariable(1, Music(name = "我心灵得安宁").apply { isAddendum = true })
        row.executePendingBindings()
        assertEquals("附", row.tvMusicNo.text.toString())
        assertEquals("我心灵得安宁", row.tvName.text.toString())
        assertEquals(View.INVISIBLE, row.tvSinger.visibility)
    }
}
