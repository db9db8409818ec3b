package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Fragments are looked up by the "android:switcher:<viewId>:<position>" tag, so a fragment already
 * restored by the manager can be reused.
 */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

	var titles: MutableList<String> = ArrayList()
	var fragments: MutableList<Fragment> = ArrayList()
	var fragmentManager: FragmentManager = fm

	/**
	 * Replaces all titles; count comes from fragments, so titles must be at least as long.
	 */
	fun setTitles(titles: Array<String>) {
		this.titles.clear()
		for (title in titles) {
			this.titles.add(title)
		}
	}

	override fun getPageTitle(position: Int): CharSequence {
		return this.titles[position]
	}

	override fun getItem(position: Int): Fragment {
		return this.fragments[position]
	}

	override fun getCount(): Int {
		return fragments.size
	}

	/**
	 * @param viewId    ID из Container для FragmentManager, в котором находятся фрагменты
	 * @param position  Положение фрагмента
	 * @return Найденный фрагмент, либо null, если ничего не удалось найти
	 */
	fun findFragment(viewId: Int, position: Int): Fragment? {
		val tag = makeSwitcherTag(viewId = viewId, id = position.toLong())
		return fragmentManager.findFragmentByTag(tag)
	}

	/**
	 * Формирует TAG с учетом CONTAINER_ID и текущей позиции
	 */
	private fun makeSwitcherTag(viewId: Int, id: Long): String {
		// For viewId 7 and position 2 this yields "android:switcher:7:2".
		return "android:switcher:" + viewId + ":" + id
	}

	fun updateFragments(container: ViewGroup, fragments: MutableList<Fragment>) {
		// Entries of the passed list are replaced in place with fragments the manager already
		// holds; missing tags keep the new instance.
		for (i in 0..fragments.size - 1) {
			val f = findFragment(container.id, i)
			if (f != null) {
				fragments.set(i, f)
			}
		}
		// The adapter keeps the caller's list itself, so later changes to it show here without a
		// copy.
		this.fragments = fragments
	}
}
