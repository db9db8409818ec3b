package com.cz.hymn.ui.explorer

/**
 * 按文件类型排序的键。
 *
 * @return 文件类型
 */
internal fun typeSortKey(it: ExplorerViewModel.FileInfo2) = it.type
