// Stand-in for Catnip: pointer directions.
package net.createmod.catnip.math;

public enum Pointing {
    DOWN
}
