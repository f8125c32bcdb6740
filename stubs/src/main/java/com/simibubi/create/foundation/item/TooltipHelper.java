// Stand-in for Create: tooltip text helpers.
package com.simibubi.create.foundation.item;

public class TooltipHelper {
    public static String makeProgressBar(int length, int filledLength) {
        return " " + "\u2588".repeat(filledLength) + "\u2592".repeat(length - filledLength) + " ";
    }
}
