/*
 * Notification kinds: online config change, catalogue update, image and favorite sync, and a
 * latest version check.
 */
package events

enum class NotifyEventType {
    /**
     * 网络配置发送改变
     */
    OnlineConfigChanged,

    /**
     * 更新目录
     */
    UpdateCatalogue,

    /**
     * 同步网络图片
     */
    CheckImages,

    /**
     * 同步收藏夹
     */
    RefreshFavorite,

    /**
     * 获取最新版本号
     */
    CheckTestVersion,
}
