/*
 * Shows one song's score image in a zoomable view and passes the view's gestures to whichever
 * object sets the three callbacks. initData2 connects the view's fling and click events to those
 * callbacks. showSong asks ImageViewModel to load a song's image, and the bitmap LiveData later
 * puts the result into the view and picks the background colour. A song given before the fragment
 * is added is kept in pendingSong and sent again from onViewCreated. The zoom methods act directly
 * on the view.
 */
package app.ui.main

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelFragment
import app.core.AppSettings
import app.databinding.ImageFragmentBinding
import app.util.DeviceUtils
import app.util.Logger
import com.cz.hymn.R
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.main.ImageViewModel

class ImageFragment : ViewModelFragment<ImageViewModel, ImageFragmentBinding>() {

    companion object {

        fun newInstance() = ImageFragment()
    }

    override val layoutResId = R.layout.fragment_image

    override val viewModelType: Class<ImageViewModel> = ImageViewModel::class.java

    override fun initData2() {

        // Each callback is read when the event fires, not when the listener is set, so a host may
        // assign them after initData2; a null callback means the gesture does nothing.
        binding2.touchImage.setFlingBack {
            flingBackCallback?.invoke()
        }

        binding2.touchImage.setFlingNext {
            flingNextCallback?.invoke()
        }

        binding2.touchImage.setOnClickListener {
            clickCallback?.invoke()
        }
    }

    override fun initContent() {
        binding2.imageViewModel = viewModel
    }

    override fun createViewModel() {
        // The view model is scoped to this fragment and added as a lifecycle observer, so it gets
        // this fragment's lifecycle events.
        viewModel = ViewModelProvider(this)[ImageViewModel::class.java]
        lifecycle.addObserver(viewModel)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.bitmap.observe(this) { bitmap ->
            Logger.d("setImageBitmap")
            binding2.touchImage.setImageBitmap(bitmap)
            // Night mode with inverted images uses the themed background, otherwise white
            binding2.rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), if (DeviceUtils.isNightMode() && AppSettings.invertImage) R.color.background else R.color.white))
        }

    }

    var flingBackCallback: (() -> Unit)? = null

    var flingNextCallback: (() -> Unit)? = null

    var clickCallback: (() -> Unit)? = null

    fun isZoomed(): Boolean {
        // MainFragment.onKey treats a true value here as zoomed and answers Back by calling
        // resetZoom.
        return binding2.touchImage.isFixed
    }

    private var pendingSong: Song? = null

    fun showSong(song: Song) {
        // Before the fragment is added, only the latest song is kept: a second call at that point
        // replaces the first.
        if (!isAdded) {
            pendingSong = song
            return
        }
        pendingSong = null
        viewModel.loadImage(song)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen size is read again before fitting, so fitWidth uses the new dimensions after
        // a rotation.
        binding2.touchImage.loadScreenSize()
        binding2.touchImage.fitWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // By now the fragment is added, so showSong goes on to loadImage and clears pendingSong.
        pendingSong?.let {
            showSong(it)
        }
    }

    fun resetZoom() {
        binding2.touchImage.fitWidth()
    }

    fun bindActivity(activity: Activity) {
        viewModel.print(activity)
    }

    fun pauseZoom() {
        binding2.touchImage.zoomIn()
    }

    fun resumeZoom() {
        binding2.touchImage.zoomOut()
    }
}
