/*
 * Turns processing progress into an item position on a path from 0 to 1, or from 1 to 0 when
 * inverted. If the direction flips midway, the item continues from where it is toward the new end,
 * over the progress that remains.
 */
package com.sydavan.createraw.block;

public final class ProcessingItemPath {
    private boolean initialized;
    private boolean inverted;
    private float lastProgress;
    private float lastTravel;
    private float anchorProgress;
    private float anchorTravel;

    public float sample(float progress, boolean inverted) {
        // Progress is clamped to [0, 1] and never drops below the last sample until reset is
        // called.
        float currentProgress = Math.max(lastProgress, Math.max(0, Math.min(1, progress)));
        if (!initialized) {
            initialized = true;
            this.inverted = inverted;
            anchorProgress = 0;
            anchorTravel = inverted ? 1 : 0;
        } else if (this.inverted != inverted) {
            this.inverted = inverted;
            anchorProgress = currentProgress;
            anchorTravel = lastTravel;
        }

        float output = inverted ? 0 : 1;
        float remaining = 1 - anchorProgress;
        // Example: the direction flips at progress 0.5 and travel 0.5, so the output is now 0. At
        // progress 0.75 this gives 0.5 + (0 - 0.5) * 0.25 / 0.5 = 0.25. If the anchor sits at 1,
        // the output is used directly, so there is no division by zero.
        lastTravel = remaining <= 0
            ? output
            : anchorTravel + (output - anchorTravel) * ((currentProgress - anchorProgress) / remaining);
        lastProgress = currentProgress;
        return lastTravel;
    }

    public void reset() {
        initialized = false;
        inverted = false;
        lastProgress = 0;
        lastTravel = 0;
        anchorProgress = 0;
        anchorTravel = 0;
    }
}
