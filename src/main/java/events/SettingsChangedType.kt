/*
 * The app's own setting changes, including LockPanel, Orientation, theme colour and style, and
 * InvertImage.
 */
package events

/**
 * 应用自身设置的变化
 */
enum class SettingsChangedType {

    LockPanel,

    /**
     * 显示三角
     */
    ShowSanJiao,

    /**
     * 方向
     */
    Orientation,

    /**
     * 字体配色变化
     */
    ThemeColor,

    /**
     * 主题分格
     */
    ThemeType,

    InvertImage
}
