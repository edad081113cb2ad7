/*
 * Two learning modes, Classic and Practice, as enum values.
 */
package cn.telleto.android.digitize.pojo

enum class LearningMode {
    Classic,
    Practice
}
