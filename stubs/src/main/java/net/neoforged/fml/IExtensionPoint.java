// Stand-in for FML: marker of what a mod offers the loader through its container.
package net.neoforged.fml;

public interface IExtensionPoint {
}
