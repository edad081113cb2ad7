/*
 * Static helper that casts each entry of a LanguageCandidateList and scans them once to choose a
 * language string.
 */
package welderex.hub

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.i

class TextLanguageDetector {
  public companion object {
    // 取置信度最高的候选语言，默认为 "und"
    @JvmStatic
    public fun detectLanguage(candidates: LanguageCandidateList): String {
      var bestScore: Float = 0.0f
      var language: String = "und"
      for (item in candidates) {
        val candidate = item as i
        // Strict comparison: ties keep the earlier candidate, and values at or below 0 never
        // replace the default; for example, 0.4, 0.7, 0.7 selects the second.
        if (bestScore >= candidate.t()) continue
        bestScore = candidate.t()
        language = candidate.v()
      }
      return language
    }
  }
}
