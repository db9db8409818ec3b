/*
 * Backs a list of books with a filterable, reorderable row adapter. The filter rebuilds the
 * visible list from the full list. Each row shows the book's colour, a favourite button and an
 * order button. Favourite taps and order choices update the Book in place, persist it through
 * BookRepository on a background coroutine, and (for order choices) re-sort both Book.all and the
 * visible list. The order popup is created lazily once and reused. Its root view's tag carries the
 * button that opened it, so showOrderPopup must run before applyOrder.
 */
package app.hymn.book

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.core.ThemeColors
import app.databinding.CatalogueBookItemBinding
import app.sync.BookRepository
import app.util.DisplayUtils
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BookAdapter(
    private val context: Context,
    private val allBooks: List<Book>
) : BaseAdapter(), View.OnClickListener {
    /**
     * Starts as the same list object as allBooks, and is replaced by a new list each time the
     * filter publishes results.
     */
    private var visibleBooks: MutableList<Book> = allBooks as MutableList<Book>
    private var selectedBook: Book? = null
    /**
     * 0 hides the coloured item layout, and 1 hides the icon, name and remark views.
     */
    private var mode = 0
    private var filter: BookFilter? = null
    private var reorderEnabled = false
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null

    private inner class BookFilter : Filter() {
        /**
         * Runs on the Filter's worker thread. An empty query matches every book, and the match is
         * a case-sensitive substring test on name or remark.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val values = ArrayList<Book>()

            for (book in allBooks) {
                if (book.name.contains(charSequence) || book.remark.contains(charSequence)
                    || TextUtils.isEmpty(charSequence) ) {
                    values.add(book)
                }
            }

            filterResults.values = values
            return filterResults
        }

        /**
         * Runs on the UI thread, swapping in the freshly built list so adapter reads never see a
         * half-built one.
         */
        override fun publishResults(arg0: CharSequence, filterResults: FilterResults) {
            visibleBooks = filterResults.values as MutableList<Book>
            notifyDataSetChanged()
        }
    }

    /**
     * Rows are recycled through their data binding, so click listeners are attached only at
     * inflation and every visible property is reset on each bind.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val book = getItem(position) as Book
        val binding: CatalogueBookItemBinding
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_catalogue_book, parent, false)
            binding.iconButton.setOnClickListener(this)
            binding.actionButton.setOnClickListener(this)
        } else {
            binding = DataBindingUtil.getBinding(convertView)!!
        }

        binding.nameText.text = book.name
        binding.authorText.visibility = if (book.remark.isEmpty()) View.GONE else View.VISIBLE
        binding.authorText.text = book.remark
        binding.countText.text = book.shortName
        binding.iconButton.setTextColor(if (book.isFavorite) ThemeColors.primaryColor else 0xFF808080.toInt())
        // The tag carries the Book so onClick can toggle it without a position lookup.
        binding.iconButton.tag = book
        // The row background uses the book's own colour when it parses. For example, an
        // unparseable value leaves the theme primary colour in place.
        var color = ThemeColors.primaryColor
        if (book.bookColor.isNotEmpty()) {
            try {
                color = Color.parseColor(book.bookColor)
            } catch (e: Exception) {
                // keep the theme color when the book color can't be parsed
            }
        }
        binding.itemLayout.setBackgroundColor(color)
        // Picks white text on dark backgrounds and black on light ones.
        binding.countText.setTextColor(if (ThemeColors.instance.isDarkColor(color)) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())

        if (selectedBook == getItem(position)) {
            binding.divider.setBackgroundColor(ThemeColors.primaryColor)
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
        binding.itemLayout.visibility = if (mode == 0) View.GONE else View.VISIBLE
        binding.iconButton.visibility = if (mode == 1) View.GONE else View.VISIBLE
        binding.nameText.visibility = if (mode == 1) View.GONE else View.VISIBLE
        // Outside mode 1, this keeps the remark visibility set above, which hides it when the
        // remark is empty.
        binding.authorText.visibility = if (mode == 1) View.GONE else binding.authorText.visibility
        binding.actionButton.visibility = if (!reorderEnabled) View.GONE else View.VISIBLE
        binding.actionButton.text = book.customOrder.toString()
        binding.actionButton.tag = book

        binding.root.tag = book
        binding.setVariable(1, book)
        return binding.root
    }

    /**
     * Reads the chosen number from the popup button's label and applies it to the book whose order
     * button opened the popup.
     */
    private fun applyOrder(v: View) {
        val orderButton = v as Button
        val order = orderButton.text.toString().toInt()

        val targetButton = popupView!!.tag as Button
        val book = targetButton.tag as Book
        book.customOrder = order

        GlobalScope.launch {
            val bookRepository = BookRepository()
            bookRepository.setFavorite(book)
        }

        targetButton.text = "" + order
        popupWindow!!.dismiss()

        // Sorts favourites first because false orders before true, then by customOrder, then by
        // orderIndex. For example, a favourite with order 5 still precedes a non-favourite with
        // order 1.
        Book.all.sortWith(compareBy({!it.isFavorite}, {it.customOrder}, {it.orderIndex}))
        visibleBooks.sortWith(compareBy({!it.isFavorite}, {it.customOrder}, {it.orderIndex}))

        notifyDataSetChanged()
    }

    /**
     * Refreshes only when the book is currently visible, since otherwise no row would change.
     */
    fun setSelectedBook(book: Book) {
        selectedBook = book
        if (visibleBooks.indexOf(book) >= 0) {
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Book {
        return visibleBooks[position]
    }

    override fun getCount(): Int {
        return visibleBooks.size
    }

    /**
     * Ids are positions, so they change whenever filtering or sorting moves a book.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setMode(mode: Int) {
        this.mode = mode
        notifyDataSetChanged()
    }

    fun getSelectedBook(): Book? {
        return selectedBook
    }

    fun indexOfSelected(): Int {
        // Returns -1 both when nothing is selected and when the selected book is filtered out.
        return if (selectedBook == null) -1 else visibleBooks.indexOf(selectedBook)
    }

    fun getFilter(): Filter {
        if (filter == null) {
            filter = BookFilter()
        }
        return filter!!
    }

    fun toggleReorder(): Boolean {
        reorderEnabled = !reorderEnabled
        notifyDataSetChanged()
        return reorderEnabled
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun setPopupWindow(popupWindow: PopupWindow?) {
        this.popupWindow = popupWindow
    }

    fun getPopupView(): View? {
        return popupView
    }

    fun setPopupView(popupView: View?) {
        this.popupView = popupView
    }

    /**
     * The popup and its nine button listeners are built only on the first call, and later calls
     * just re-anchor it.
     */
    fun showOrderPopup(v: View) {
        val context = v.context
        if (popupWindow == null) {
            val inflater = LayoutInflater.from(context)

            popupView = inflater.inflate(R.layout.book_order, null)

            popupWindow = PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.transparent
            )
            popupWindow!!.setBackgroundDrawable(BitmapDrawable(context.resources, bitmap))
            popupWindow!!.setOutsideTouchable(true)
            popupWindow!!.setFocusable(true)

            val listener = View.OnClickListener { v -> applyOrder(v) }

            val buttonIds: IntArray = intArrayOf(
                R.id.button1,
                R.id.button2,
                R.id.button3,
                R.id.button4,
                R.id.button5,
                R.id.button6,
                R.id.button7,
                R.id.button8,
                R.id.button9
            )
            for (id in buttonIds) {
                val button = popupView!!.findViewById<Button>(id)
                button.setOnClickListener(listener)
            }
        }
        // Remembers the anchor button so applyOrder can find both the button and its Book.
        popupView!!.tag = v

        // Uses the height from the popup's last layout. For example, with the anchor top at 1800,
        // height 400 and a 2000 px screen, 2200 exceeds 2000, so it opens above the anchor.
        val height = popupView!!.height
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // open upwards when the popup would run past the bottom of the screen
        if (location[1] + height > DisplayUtils.screenHeightPx) {
            popupWindow!!.showAsDropDown(v, 0, -height - v.height)
        } else {
            popupWindow!!.showAsDropDown(v)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnFavorite -> {
                val book = v.tag as Book
                // Flips the favourite flag in memory and recolours the button at once, but this
                // branch does not re-sort the list.
                book.isFavorite = !book.isFavorite
                val targetButton = v as Button
                targetButton.setTextColor(if (book.isFavorite) ThemeColors.primaryColor else 0xFF808080.toInt())

                GlobalScope.launch {
                    val bookRepository = BookRepository()
                    bookRepository.setFavorite(book)
                }
            }

            R.id.btnOrder -> {
                showOrderPopup(v)
            }
        }
    }
}
