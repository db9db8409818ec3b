/*
 * Declares a view model whose behavior all comes from BaseViewModel.
 */
package com.cz.hymn.ui.song

import com.cz.base.BaseViewModel

class SongSearchViewModel : BaseViewModel()
