// Stand-in for Create: text builders whose translation keys take the "create." prefix.
package com.simibubi.create.foundation.utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.createmod.catnip.lang.LangBuilder;

public class CreateLang {
    public static LangBuilder builder() {
        return new LangBuilder("create");
    }

    public static LangBuilder translate(String langKey, Object... args) {
        return builder().translate(langKey, args);
    }

    public static LangBuilder text(String text) {
        return builder().text(text);
    }

    public static LangBuilder number(double d) {
        // Root-locale symbols (1234.5 gives 1,234.5); Create uses the game's selected language.
        return text(new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d));
    }
}
