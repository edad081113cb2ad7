/*
 * Masks digit-only strings and e-mail addresses by inserting four asterisks in place of part of
 * the text. Null, empty or non-matching input comes back unchanged. A regex failure is logged
 * under logTag and treated as no match.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern

object SensitiveDataUtils
{
    val logTag: String by lazy { SensitiveDataUtils::class.java.simpleName }

    object Masker
    {
        // Masks a digits-only string or an e-mail address with "****"
        @JvmStatic
        fun maskSensitive(necessaryFields: String?): String?
        {
            var result = necessaryFields

            if (!necessaryFields.isNullOrEmpty()) {
                val containsOnlyDigits: Boolean = try {
                    // Only ASCII digits match, and since the input is non-empty it holds at least
                    // one digit.
                    val p = Pattern.compile("^[0-9]*$")
                    val m = p.matcher(necessaryFields)
                    m.matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                    false
                }

                if (containsOnlyDigits) {
                    val prefix = necessaryFields.take(3)
                    // Digit strings keep the first three characters and everything from index 7
                    // on, so "13812345678" becomes "138****5678" and "12345" becomes "123****".
                    val suffix = necessaryFields.substring(minOf(7, necessaryFields.length), necessaryFields.length)
                    return prefix + "****" + suffix
                } else if (try {
                        val movieRatingsPattern =
                            Pattern.compile("^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})$", Pattern.CASE_INSENSITIVE)
                        val matcher = movieRatingsPattern.matcher(necessaryFields)
                        matcher.matches()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)

                        false
                    }
                ) {
                    if (necessaryFields.length >= 8) {
                        // first 3 characters + last 3 characters
                        val pref = necessaryFields.substring(0, 3)
                        val suff = necessaryFields.substring(
                            necessaryFields.length - 3,
                            necessaryFields.length
                        )
                        result = pref + "****" + suff
                    } else {
                        val prefix =
                            necessaryFields.substring(
                                0,
                                necessaryFields.indexOf("@")
                            )
                        val suffix = necessaryFields.substring(
                            necessaryFields.indexOf("@"),
                            necessaryFields.length
                        )
                        result = prefix + "****" + suffix
                    }
                }
            }

            return result
        }
    }
}
