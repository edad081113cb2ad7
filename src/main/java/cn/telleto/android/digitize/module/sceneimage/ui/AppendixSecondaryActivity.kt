/*
 * Inherits all appendix web screen behaviour unchanged under a second activity class.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

class AppendixSecondaryActivity : AppendixWebActivity() {

}
