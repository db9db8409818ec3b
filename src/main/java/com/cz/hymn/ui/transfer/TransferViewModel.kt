/*
 * Declares a view model inheriting everything from BaseViewModel unchanged.
 */
package com.cz.hymn.ui.transfer

import com.cz.base.BaseViewModel

class TransferViewModel : BaseViewModel()
