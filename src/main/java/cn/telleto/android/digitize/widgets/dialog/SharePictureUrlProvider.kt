/*
 * Supplies the bundled share image's asset URL for lazy initialization.
 */
package cn.telleto.android.digitize.widgets.dialog

val SharePictureUrlProvider: () -> String = { "file:///android_asset/share_picture.png" }
