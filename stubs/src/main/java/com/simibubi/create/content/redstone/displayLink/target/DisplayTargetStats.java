// Stand-in for Create: the size of a Display Link's target.
package com.simibubi.create.content.redstone.displayLink.target;

public record DisplayTargetStats(int maxRows, int maxColumns) {
}
