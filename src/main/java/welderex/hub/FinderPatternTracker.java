/*
 * Abstract OneDReader base that holds scratch arrays and static helpers for adjusting and checking
 * runs of counts. Subclasses use the buffers. The helpers nudge one count by picking the index
 * with the smallest or largest error, and isRatioValid accepts a four-count group by its
 * proportion and spread.
 */
package welderex.hub;

import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternTracker extends OneDReader {
    public final int[] stateCounts = new int[4];
    public final int[] patternCounts = new int[8];
    public final float[] stateWeights = new float[4];
    public final float[] stateSums = new float[4];
    /**
     * Each half of the 8-element pattern buffer gets its own 4-element array.
     */
    public final int[] leftCounts = new int[patternCounts.length / 2];
    public final int[] rightCounts = new int[patternCounts.length / 2];

    public static void decrementClosestIndex(int[] counts, float[] errors) {
        // Only a strictly smaller error moves the index, so ties keep the lowest one: errors {0.5,
        // 0.2, 0.2} decrement counts[1]. Only the first counts.length errors are scanned.
        int index = 0;
        float min = errors[0];
        for (int j = 1; j < counts.length; j++) {
            float value = errors[j];
            if (value < min) {
                index = j;
                min = value;
            }
        }
        counts[index]--;
    }

    public static void incrementClosestIndex(int[] counts, float[] errors) {
        // Mirrors decrementClosestIndex with the largest error instead; ties again keep the lowest
        // index.
        int index = 0;
        float max = errors[0];
        for (int j = 1; j < counts.length; j++) {
            float value = errors[j];
            if (value > max) {
                index = j;
                max = value;
            }
        }
        counts[index]++;
    }

    // Checks the share of the first two elements and that no element is ten times the smallest.
    public static boolean isRatioValid(int[] counts) {
        int firstTwo = counts[0] + counts[1];
        float ratio = (float) firstTwo / ((counts[2] + firstTwo) + counts[3]);
        // Example: {3,4,1,1} gives 7/9 ≈ 0.78, below the lower bound, so the result is false.
        // {4,4,1,1} gives 0.8, passes, and also passes the spread test. All zeros give 0/0 = NaN,
        // which fails both bounds.
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int count : counts) {
                if (count > max) {
                    max = count;
                }
                if (count < min) {
                    min = count;
                }
            }
            // A zero count makes min * 10 zero, so any group containing a zero is rejected here.
            if (max < min * 10) {
                return true;
            }
        }
        return false;
    }
}
