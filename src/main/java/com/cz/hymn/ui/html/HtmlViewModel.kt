/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.cz.hymn.ui.html

import com.cz.base.BaseViewModel

class HtmlViewModel : BaseViewModel()
