/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.cz.hymn.ui.catalogue

import com.cz.base.BaseViewModel

class CatalogueViewModel : BaseViewModel() {

}
