// Stand-in for FML: a config specification a mod registers.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
