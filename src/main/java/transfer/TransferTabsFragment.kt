/*
 * Hosts the server and client transfer fragments as two fixed tabs in a ViewPager, using a
 * TabPagerAdapter on the child fragment manager, and links the TabLayout to that pager. Both setup
 * and getStyle set the tab text and indicator colours, with ThemeColors.primaryColor for the
 * selected state.
 */
package transfer

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.adapter.TabPagerAdapter
import app.base.ViewModelFragment
import app.core.ThemeColors
import app.databinding.FragmentTransferBinding
import com.cz.hymn.R
import com.cz.hymn.ui.transfer.TransferViewModel
import com.google.android.material.tabs.TabLayout

class TransferTabsFragment : ViewModelFragment<TransferViewModel, FragmentTransferBinding>() {

    companion object {
        fun newInstance(): TransferTabsFragment {
            return TransferTabsFragment()
        }
    }

    override val viewModelType: Class<TransferViewModel>
        get() = TransferViewModel::class.java

    override val layoutResId: Int
        get() = R.layout.fragment_transfer

    override fun initContent() {
        mBinding.viewModel = viewModel
    }

    override fun initData() {
        setupViewPager()
    }

    override fun observeViewModel() {
        super.observeViewModel()

    }

    override fun getStyle() {
        super.getStyle()
        // Unselected text uses R.color.text here but Color.BLACK in setupViewPager, so whichever
        // of the two runs later sets the final colour.
        mBinding.tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.text), ThemeColors.primaryColor)
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.primaryColor)
    }

    private fun setupViewPager() {
        
        // The titles match the fragments by index: 0 is the server tab and 1 is the client tab.
        val titles = arrayOf<String>(
            "服务端",
            "客户端"
        )
        val fragements = arrayOf<Fragment>(
            TransferServerFragment(),
            TransferClientFragment()
        )
        val fragmentList = fragements.toMutableList()
        // The child fragment manager nests the tab fragments inside this fragment.
        val adapter = TabPagerAdapter(childFragmentManager)
        adapter.setTitles(titles)
        adapter.updateFragments(mBinding.viewPager, fragmentList)
        mBinding.viewPager.adapter = adapter
        
        // 给TabLayout添加tab，并关联ViewPager
        mBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        mBinding.tabLayout.setTabTextColors(Color.BLACK,ThemeColors.primaryColor)
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.primaryColor)
        // This is called after the adapter is attached, so the TabLayout builds its tabs from that
        // adapter.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }


}
