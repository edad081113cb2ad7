/*
 * Builds the sentence's keyword list by matching dictionary entries against the lowercased
 * original text held by the fragment's sentenceViewModel. build splits that text into word tokens
 * and runs each token through a set of suffix-stripping steps inline, using a fresh PorterStemmer
 * per token as its buffer. The stems are collected in order, without duplicates. An entry is kept
 * only if its lowercased word is a substring of the text and also equals a stem or a raw token.
 * The method reads and writes viewModel.keyWordList, so callers should read that list only after
 * build returns.
 */
package com.welderex.lib.ai.ui

import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PorterStemmer

/**
 刷新关键字时执行的耗时方法。

 build方法会更新 keyWordList的内容。
 */
class KeyWordListBuilder(
    private val fragment: GrammaticalAnalysisFragment,
    private val words: List<TranslateWordDefInfo>?
) {
    fun build() {

        val viewModel = fragment.sentenceViewModel

        // The list is cleared first, so the early returns on null words or null originalText leave
        // an empty list rather than the previous sentence's keywords.
        viewModel.keyWordList = mutableListOf()
        words ?: return
        val originText = viewModel.originalText?.lowercase() ?: return

        // Splitting on runs of non-word characters leaves empty strings at the ends, so the filter
        // is needed: "the cats." gives ["the", "cats", ""], and only "the" and "cats" are kept.
        val word_split = originText.split("\\W+".toRegex())
            .filter { !it.isBlank() }

        // LinkedHashSet drops repeated stems but keeps the order they were first seen, which the
        // joined debug line below shows.
        var wordStems = LinkedHashSet<String>()
        for (str in word_split) {
            // A new stemmer per token means no state carries over from the previous word.
            val stem = PorterStemmer()
            val w = str.toCharArray()

            // 把整个单词追加到缓冲区，空间不足时扩容
            val length = str.length
            // The word is appended after stem.size characters, and the array grows with 50 extra
            // slots when it would not fit: a 10-letter word against an 8-slot buffer gets a
            // 60-slot array.
            var newSize = stem.size + length
            if (newSize >= stem.buffer.size) {
                newSize += 50
                val grown = CharArray(newSize)
                for (i in 0 until stem.size) {
                    grown[i] = stem.buffer[i]
                }
                stem.buffer = grown
            }
            for (i in 0 until length) {
                stem.buffer[stem.size++] = w[i]
            }

            // lastIndex marks the last character that still belongs to the stem; every step below
            // trims or rewrites the word by moving it.
            stem.lastIndex = stem.size - 1
            // Words of one or two letters (lastIndex 0 or 1) skip every step and are kept whole.
            if (stem.lastIndex > 1) {
                // Plural endings: "caresses" loses two characters to "caress", "cats" loses its
                // final s to "cat", and "caress" stays because the s before the last s blocks the
                // trim.
                if (stem.buffer[stem.lastIndex] == 's') {
                    if (stem.endsWith("sses")) {
                        stem.lastIndex -= 2
                    } else if (stem.endsWith("ies")) {
                        stem.setTo("i")
                    } else {
                        if (stem.buffer[stem.lastIndex - 1] != 's') {
                            stem.lastIndex--
                        }
                    }
                }
                // An ending of eed only loses its final d when measure() is positive, so a short
                // word keeps it.
                if (stem.endsWith("eed")) {
                    if (stem.measure() > 0) {
                        stem.lastIndex--
                    }
                } else if (stem.endsWith("ed") || stem.endsWith("ing")) {
                    var vowelInStem = false
                    // The ed or ing ending is removed only when some character from index 0
                    // through offset is not a consonant, so a word with no vowel before the ending
                    // stays unchanged.
                    for (a in 0..stem.offset) {
                        if (!stem.isConsonant(a)) {
                            vowelInStem = true
                            break
                        }
                    }
                    if (vowelInStem) {
                        // After the ending is cut, at, bl and iz gain a trailing e. A doubled
                        // consonant loses one letter unless that letter is l, s or z. A stem with
                        // measure 1 that matches isCvc gains an e.
                        stem.lastIndex = stem.offset
                        if (stem.endsWith("at")) {
                            stem.setTo("ate")
                        } else if (stem.endsWith("bl")) {
                            stem.setTo("ble")
                        } else if (stem.endsWith("iz")) {
                            stem.setTo("ize")
                        } else {
                            //double consonant
                            if ((stem.lastIndex >= 1 && stem.buffer[stem.lastIndex] == stem.buffer[stem.lastIndex - 1]) && stem.isConsonant(
                                    stem.lastIndex
                                )
                            ) {
                                stem.lastIndex--
                                if (stem.buffer[stem.lastIndex] == 'l' || stem.buffer[stem.lastIndex] == 's' || stem.buffer[stem.lastIndex] == 'z') {
                                    stem.lastIndex++
                                }
                            } else if (stem.measure() == 1 && stem.isCvc(stem.lastIndex)) {
                                stem.setTo("e")
                            }
                        }
                    }
                }
                // A final y becomes i only when a vowel occurs before it.
                if (stem.endsWith("y")) {
                    var vowelInStem = false
                    for (a in 0..stem.offset) {
                        if (!stem.isConsonant(a)) {
                            vowelInStem = true
                            break
                        }
                    }
                    if (vowelInStem) {
                        stem.buffer[stem.lastIndex] = 'i'
                    }
                }

                /* step 2 */
                if (stem.lastIndex == 0);
                else {
                    // The when switches on the second-to-last letter. It tests only the endings
                    // that share that letter, and each match is handed to replaceIfMeasured.
                    when (stem.buffer[stem.lastIndex - 1]) {
                        'a' -> if (stem.endsWith("ational")) {
                            stem.replaceIfMeasured("ate")
                        } else if (stem.endsWith("tional")) {
                            stem.replaceIfMeasured("tion")
                        }
                        'c' -> if (stem.endsWith("enci")) {
                            stem.replaceIfMeasured("ence")
                        } else if (stem.endsWith("anci")) {
                            stem.replaceIfMeasured("ance")
                        }
                        'e' -> if (stem.endsWith("izer")) {
                            stem.replaceIfMeasured("ize")
                        }
                        'g' -> if (stem.endsWith("logi")) {
                            stem.replaceIfMeasured("log")
                        }
                        'l' -> if (stem.endsWith("bli")) {
                            stem.replaceIfMeasured("ble")
                        } else if (stem.endsWith("alli")) {
                            stem.replaceIfMeasured("al")
                        } else if (stem.endsWith("entli")) {
                            stem.replaceIfMeasured("ent")
                        } else if (stem.endsWith("eli")) {
                            stem.replaceIfMeasured("e")
                        } else if (stem.endsWith("ousli")) {
                            stem.replaceIfMeasured("ous")
                        }
                        'o' -> if (stem.endsWith("ization")) {
                            stem.replaceIfMeasured("ize")
                        } else if (stem.endsWith("ation")) {
                            stem.replaceIfMeasured("ate")
                        } else if (stem.endsWith("ator")) {
                            stem.replaceIfMeasured("ate")
                        }
                        's' -> if (stem.endsWith("alism")) {
                            stem.replaceIfMeasured("al")
                        } else if (stem.endsWith("iveness")) {
                            stem.replaceIfMeasured("ive")
                        } else if (stem.endsWith("fulness")) {
                            stem.replaceIfMeasured("ful")
                        } else if (stem.endsWith("ousness")) {
                            stem.replaceIfMeasured("ous")
                        }
                        't' -> if (stem.endsWith("aliti")) {
                            stem.replaceIfMeasured("al")
                        } else if (stem.endsWith("iviti")) {
                            stem.replaceIfMeasured("ive")
                        } else if (stem.endsWith("biliti")) {
                            stem.replaceIfMeasured("ble")
                        }
                    }
                }

                /* step 3 */
                when (stem.buffer[stem.lastIndex]) {
                    'e' -> if (stem.endsWith("icate")) {
                        stem.replaceIfMeasured("ic")
                    } else if (stem.endsWith("ative")) {
                        stem.replaceIfMeasured("")
                    } else if (stem.endsWith("alize")) {
                        stem.replaceIfMeasured("al")
                    }
                    'i' -> if (stem.endsWith("iciti")) {
                        stem.replaceIfMeasured("ic")
                    }
                    'l' -> if (stem.endsWith("ical")) {
                        stem.replaceIfMeasured("ic")
                    } else if (stem.endsWith("ful")) {
                        stem.replaceIfMeasured("")
                    }
                    's' -> if (stem.endsWith("ness")) {
                        stem.replaceIfMeasured("")
                    }
                }

                /* step 4 */
                if (stem.lastIndex != 0) {
                    // 没有匹配的后缀时跳过本步骤
                    run step4@{
                        // A penultimate letter not listed here, or a listed letter without one of
                        // its endings, returns from step4 and leaves the word untouched. The ion
                        // ending also requires an s or t at offset.
                        when (stem.buffer[stem.lastIndex - 1]) {
                            'a' -> if (!stem.endsWith("al")) return@step4
                            'c' -> if (!stem.endsWith("ance") && !stem.endsWith("ence")) return@step4
                            'e' -> if (!stem.endsWith("er")) return@step4
                            'i' -> if (!stem.endsWith("ic")) return@step4
                            'l' -> if (!stem.endsWith("able") && !stem.endsWith("ible")) return@step4
                            'z' -> if (!stem.endsWith("ize")) return@step4
                            'n' -> if (!stem.endsWith("ant") && !stem.endsWith("ement") && !stem.endsWith("ment") && !stem.endsWith("ent")) return@step4
                            'o' -> if (!(stem.endsWith("ion") && stem.offset >= 0 && (stem.buffer[stem.offset] == 's' || stem.buffer[stem.offset] == 't')) && !stem.endsWith("ou")) return@step4
                            's' -> if (!stem.endsWith("ism")) return@step4
                            't' -> if (!stem.endsWith("ate") && !stem.endsWith("iti")) return@step4
                            'u' -> if (!stem.endsWith("ous")) return@step4
                            'v' -> if (!stem.endsWith("ive")) return@step4
                            else -> return@step4
                        }
                        // A matched ending is removed only when measure() is above 1.
                        if (stem.measure() > 1) stem.lastIndex = stem.offset
                    }
                }

                /* step 5 */
                stem.offset = stem.lastIndex
                // A final e is dropped when measure() is above 1, or when it equals 1 and the
                // letters before the e fail the isCvc test.
                if (stem.buffer[stem.offset] == 'e') {
                    val a: Int = stem.measure()
                    if (a > 1 || a == 1 && !stem.isCvc(stem.lastIndex - 1)) {
                        stem.lastIndex--
                    }
                }
                // A final doubled l loses one l only when measure() is above 1.
                if (stem.buffer[stem.lastIndex] == 'l' && (stem.lastIndex >= 1 && stem.buffer[stem.lastIndex] == stem.buffer[stem.lastIndex - 1]) && stem.isConsonant(
                        stem.lastIndex
                    ) && stem.measure() > 1
                ) {
                    stem.lastIndex--
                }
            }
            // end is set from lastIndex before toString is read, so the added string reflects
            // every trim above. size is reset to zero afterwards.
            stem.end = stem.lastIndex + 1
            stem.size = 0

            wordStems.add(stem.toString())
        }


        // The joined stems feed only the debug log; the matching below uses the set itself.
        val stemmedWords = wordStems.joinToString(" ")
        WelderexLogApi.debug(viewModel.tag, "getKeyWordList() stemmedWords=$stemmedWords @@@ originText=${originText.lowercase()}")

        val keyWordList= mutableListOf<TranslateWordDefInfo>()
        for (wordInfoInWord in words) {
            // An entry with a null word is never a hit. Otherwise its lowercased word must appear
            // somewhere in the text, even inside a longer word.
            val isHit = wordInfoInWord.word?.lowercase()?.let { wordInfoStr ->
                originText.contains(wordInfoStr, ignoreCase = false)
            } ?: false
            // The substring hit alone would accept "cat" inside "concatenate", so the entry must
            // also equal a stem or a raw token exactly. For example, if "running" stems to "run",
            // the entry "run" passes. Blank matches do not count, because of isNullOrBlank.
            val isContain = isHit && (!wordStems.find { it == wordInfoInWord.word?.lowercase() }.isNullOrBlank() || !word_split.find { it == wordInfoInWord.word?.lowercase() }.isNullOrBlank())
            if (isContain) {
                keyWordList.add(wordInfoInWord)
            }
        }

        // The finished list replaces the cleared one in one assignment.
        viewModel.keyWordList = keyWordList
        WelderexLogApi.debug(viewModel.tag, "getKeyWordList() keyWordList=${keyWordList.map { it.word?:"" }.joinToString(" ")}")
    }
}
