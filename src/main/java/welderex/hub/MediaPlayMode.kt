package welderex.hub

/**
 * Only these two modes exist, so any when over this enum must handle both.
 */
enum class MediaPlayMode {
    MEDIA_PLAY_MODE_BACKGROUND,
    MEDIA_PLAY_MODE_FOREGROUND
}
