// Stand-in for Catnip: base of config groups.
package net.createmod.catnip.config;

public abstract class ConfigBase {
    public static class ConfigFloat {
        private double value;

        public ConfigFloat(double value) { this.value = value; }

        public Double get() { return value; }
    }
}
