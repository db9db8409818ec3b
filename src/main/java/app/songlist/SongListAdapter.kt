/*
 * Feeds a RecyclerView from a list of SongList, followed by one footer row at the end. Item rows
 * show a name and a cover, and send clicks to the itemClick and playClick callbacks. The footer
 * shows footerText and passes it to the footer click listener. When the footer is attached at a
 * new position, the adapter fires the load-more listener, and footerPos keeps it from firing twice
 * for the same position. On a GridLayoutManager the footer fills a whole row.
 */
package app.songlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.SongList
import app.databinding.SongListItemBinding

/**
 * 歌单列表适配器
 * 支持两种视图类型：歌单项、页脚
 */
class SongListAdapter(
    private val items: List<SongList>, 
    private val itemClick: (SongList) -> Unit, 
    private val playClick: (SongList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 加载更多相关
    private var onLoadMoreListener: (() -> Unit)? = null
    /**
     * Footer holders capture this value when they are created, so it must be set before the footer
     * row is first built.
     */
    private var onFooterClickListener: ((String) -> Unit)? = null
    /**
     * A new value appears only when the footer is bound again, for example after
     * notifyDataSetChanged.
     */
    var footerText = "加载更多"
    
    // 视图类型
    private val viewTypeFooter = 1
    private val viewTypeItem = 2
    /**
     * Rewritten by every getItemViewType call and read by onCreateViewHolder to choose the holder
     * type.
     */
    var viewType = viewTypeItem
    
    // 记录页脚位置
    var footerPos = 0

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Picks the holder from the viewType field that getItemViewType last wrote, not from the
        // parameter.
        return if (this.viewType == viewTypeFooter) {
            // 创建页脚
            FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_footer, parent, false), onFooterClickListener)
        } else {
            // 创建列表项
            SongViewHolder(
                DataBindingUtil.inflate<SongListItemBinding>(
                    LayoutInflater.from(parent.context), 
                    R.layout.recycler_song_list_item, 
                    parent, 
                    false
                )!!, 
                itemClick, 
                playClick
            )
        }
    }

    /**
     * 绑定ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item holders index straight into items, while the footer sits at position items.size and
        // reads no item.
        if (holder is SongViewHolder) {
            // 绑定列表项
            holder.bind(items[position])
        } else if (holder is FooterViewHolder) {
            // 绑定页脚
            holder.bindFooter(footerText)
        }
    }

    /**
     * 设置加载更多监听器
     */
    fun setOnLoadMoreListener(listener: () -> Unit) {
        this.onLoadMoreListener = listener
    }

    /**
     * 设置页脚点击监听器
     */
    fun setOnFooterClickListener(listener: (String) -> Unit) {
        this.onFooterClickListener = listener
    }

    /**
     * 获取项目总数
     */
    override fun getItemCount(): Int {
        // 列表项数量 + 页脚
        return items.size + 1
    }

    /**
     * 获取视图类型
     */
    override fun getItemViewType(position: Int): Int {
        // With 5 items, positions 0 to 4 are items and position 5 is the footer.
        this.viewType = if (position == items.size) {
            // 位置为列表末尾时为页脚
            viewTypeFooter
        } else {
            // 其他位置为列表项
            viewTypeItem
        }
        return this.viewType
    }

    /**
     * 监听View附加到Window
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // For example, with 6 items the footer at position 6 loads once and moves footerPos to 6.
        // Reattaching at 6 is then skipped, but after 3 more items arrive the footer at 9 loads
        // again. With an empty list the footer sits at 0, which matches the initial footerPos, so
        // it triggers nothing on attach.
        if (footerPos == holder.bindingAdapterPosition)
            return

        // 当显示页脚时触发加载更多
        if (holder is FooterViewHolder) {
            // 防止重复加载
            footerPos = holder.bindingAdapterPosition
            // 触发加载更多
            onLoadMoreListener?.invoke()
        }
    }

    /**
     * 适配网格列表，页脚占满整行
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached.
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 页脚占用全部跨度
                    return if (viewTypeFooter == getItemViewType(position))
                        // With a span count of 3, each item takes one cell and the footer takes
                        // all three.
                        lm.spanCount
                    else
                        1
                }
            })
        }
    }

    /**
     * ViewHolder for list items
     */
    class SongViewHolder(
        val binding: SongListItemBinding, 
        val itemClick: (SongList) -> Unit, 
        private val playClick: (SongList) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sl: SongList) {
            bindItem(binding, sl)
            // The title is set after the pending bindings run, so the text set here is what stays
            // on screen.
            binding.executePendingBindings()
            
            // 设置歌单名称
            binding.title.text = sl.name
            
            // 加载歌单封面
            if (sl.imageId > 0) {
                // The cover is served by the API host, named by imageId; ids of 0 or
                // below use the default drawable instead.
                Glide.with(binding.root.context)
                    .load(App.apiHost + "/Music/FrontCover/" + sl.imageId)
                    .centerCrop()
                    .placeholder(R.drawable.album_unload)
                    .into(binding.icon)
            } else {
                // 使用默认封面
                binding.icon.setImageResource(R.drawable.album_unload)
            }

            // 设置点击事件 - 进入歌单详情
            binding.root.setOnClickListener { view ->
                if (view.tag as SongList? != null) {
                    // Clicks pass the SongList captured at bind time, and the tag check only
                    // requires that bindItem has set a tag.
                    itemClick(sl)
                }
            }

            // 设置播放按钮点击事件 - 播放整个歌单
            binding.actionButton.setOnClickListener { view ->
                if (view.tag as SongList? != null) {
                    playClick(sl)
                }
            }
        }

        /**
         * 绑定数据到视图
         */
        fun bindItem(binding: SongListItemBinding, item: SongList) {
            // Also puts the item on the root and the play button as tags, which the click
            // listeners check before calling back.
            binding.setVariable(1, item)
            binding.getRoot().setTag(item)
            binding.actionButton.setTag(item)
        }
    }

    /**
     * ViewHolder for footer
     */
    class FooterViewHolder(val view: View, private val footerClickListener: ((String) -> Unit)?) : RecyclerView.ViewHolder(view) {
        /**
         * 绑定页脚
         */
        fun bindFooter(text: String) {
            // 设置页脚文字
            val textView = view.findViewById<TextView>(R.id.textView)
            textView.text = text
            
            // 设置点击事件
            view.setOnClickListener { 
                // The listener receives the text shown at bind time, not the current footerText.
                footerClickListener?.invoke(text) 
            }

        }
    }
}
