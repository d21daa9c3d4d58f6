/*
 * Random helpers built on one shared java.util.Random. sample picks distinct values from a
 * half-open range using Floyd's method. split divides a range's length into random non-negative
 * parts by sorting random cut points and taking the gaps between them.
 */
package com.solderia.fboo.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Random helpers: distinct picks from a range, and random splits of a range's length.
 */
public final class Partitioner {

    private static final Random RANDOM = new Random();

    private Partitioner() {
    }

    /**
     * count distinct random ints in [min, max). Never more than max - min values; an empty or
     * negative range gives an empty set.
     */
    public static Set<Integer> sample(int min, int max, int count) {
        int range = max - min;
        // Clamping count to range keeps the loop finite; an empty or negative range, or a negative
        // count, makes the loop start at or above range, so it never runs.
        int n = Math.min(count, range);
        Set<Integer> result = new HashSet<>();
        // Floyd's algorithm: n distinct values from [0, range) in n draws.
        for (int j = range - n; j < range; j++) {
            // nextInt(j + 1) draws t from [0, j].
            int t = RANDOM.nextInt(j + 1);
            // If min + t was already taken, j itself is added instead; j is always new because
            // earlier steps only drew values below j. E.g. range 5, n 2: j = 3 draws from [0, 3],
            // then j = 4 draws from [0, 4], and a repeat there yields 4.
            result.add(min + (result.contains(min + t) ? j : t));
        }
        return result;
    }

    /**
     * count random non-negative ints adding up to max - min (0 when that is negative). count of 0
     * or less gives an empty list.
     */
    public static List<Integer> split(int min, int max, int count) {
        List<Integer> parts = new ArrayList<>();
        if (count <= 0) {
            return parts;
        }
        int total = Math.max(0, max - min);
        // count - 1 random cut points in [0, total]; the gaps between them are the parts.
        int[] cuts = new int[count + 1];
        for (int i = 1; i < count; i++) {
            // total + 1L is a long, so a total of Integer.MAX_VALUE cannot overflow; nextDouble is
            // below 1, so each cut lies in [0, total].
            cuts[i] = (int) (RANDOM.nextDouble() * (total + 1L));
        }
        cuts[count] = total;
        // Only indices 1 to count − 1 are sorted, while cuts[0] stays 0 and cuts[count] is total,
        // so every gap is non-negative and the gaps sum to total. E.g. total 10, count 3, cuts 7
        // and 2 sort to 0, 2, 7, 10, giving 2, 5, 3.
        Arrays.sort(cuts, 1, count);
        for (int i = 0; i < count; i++) {
            parts.add(cuts[i + 1] - cuts[i]);
        }
        return parts;
    }
}
