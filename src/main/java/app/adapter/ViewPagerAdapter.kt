/*
 * Pages prebuilt views, keeping titles and views as parallel lists where index i holds page i and
 * its title. The page count comes from titles, so both lists must stay the same length.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.Vector

class ViewPagerAdapter() : PagerAdapter() {

	val views: MutableList<View> = Vector()
	val titles: MutableList<String> = Vector()

	constructor(views: List<View>, titles: List<String>) : this() {
		this.views.addAll(views)
		this.titles.addAll(titles)
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		container.addView(views[position])
		return views[position]
	}

	/**
	 * instantiateItem returns the view itself as the page key, so identity comparison matches a
	 * page to its view.
	 */
	override fun isViewFromObject(view: View, obj: Any): Boolean {
		return view === obj
	}

	fun addView(title: String, view: View) {
		titles.add(title)
		views.add(view)
		notifyDataSetChanged()
	}

	fun removeView(position: Int) {
		// Positions at or past the count are ignored, while a negative position still throws in
		// removeAt.
		if (position >= getCount()) {
			return
		}
		titles.removeAt(position)
		views.removeAt(position)
		notifyDataSetChanged()
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView(obj as View)
	}

	override fun getCount(): Int {
		return titles.size
	}

	override fun getPageTitle(position: Int): CharSequence {
		return titles[position]
	}
}
