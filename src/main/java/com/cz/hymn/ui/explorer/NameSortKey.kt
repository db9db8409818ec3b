package com.cz.hymn.ui.explorer

/**
 * 按文件名排序的键。
 *
 * @return 文件名
 */
internal fun nameSortKey(it: ExplorerViewModel.FileInfo2) = it.name
