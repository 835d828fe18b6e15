/*
 * Range holds an ordered pair of Long bounds and prints them as "(min -> max)".
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Range {
    private Long minValue;
    private Long maxValue;

    /**
     * Swaps out-of-order bounds, so Range(5, 2) stores min 2 and max 5; null arguments fail when
     * unboxed.
     */
    public Range(Long min, Long max) {
        this.minValue = min <= max ? min : max;
        this.maxValue = max < min ? min : max;
    }

    @Override
    public String toString() {
        // Range(2, 5) prints "(2 -> 5)".
        return String.format("(%d -> %d)", this.minValue, this.maxValue);
    }
}
