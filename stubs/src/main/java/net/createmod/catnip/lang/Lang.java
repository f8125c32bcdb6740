// Stand-in for Catnip: language helpers.
package net.createmod.catnip.lang;

import java.util.Locale;

public class Lang {
    public static String asId(String name) { return name.toLowerCase(Locale.ROOT); }
}
