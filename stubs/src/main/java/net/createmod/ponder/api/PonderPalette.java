// Stand-in for Ponder: overlay colours.
package net.createmod.ponder.api;

public enum PonderPalette {
    GREEN, RED, INPUT, OUTPUT
}
