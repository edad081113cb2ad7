/*
 * Subscription callback for a media browser that overrides no base methods.
 */
package com.welderex.media.service

import android.support.v4.media.MediaBrowserCompat

class SwitchPlayerStateCallback :MediaBrowserCompat.SubscriptionCallback()
